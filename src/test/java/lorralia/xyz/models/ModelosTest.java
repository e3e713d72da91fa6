/*
 * Exercises the DAOs directly against the test store: insert, update, read and delete for each
 * model, and the monthly sums and number ranges. Helpers create a caja, an ingreso with both
 * document and Z number ranges, and an egreso looked up by type name. Each test checks totals
 * traced from the values it inserted, including month boundaries and the EMPTY cases.
 */
package lorralia.xyz.models;

import lorralia.xyz.BaseDeDatosPrueba;
import lorralia.xyz.data.DAOManager;
import lorralia.xyz.data.SQLiteConnectionHolder;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.caja.CajaDAO;
import lorralia.xyz.models.detalle.Detalle;
import lorralia.xyz.models.detalle.SQLiteDetalleDAO;
import lorralia.xyz.models.documentos.Documentos;
import lorralia.xyz.models.efectivo.Efectivo;
import lorralia.xyz.models.egreso.Egreso;
import lorralia.xyz.models.estado_resultado.EstadoResultado;
import lorralia.xyz.models.estado_resultado.EstadoResultadoDAO;
import lorralia.xyz.models.informes.egresos.InformeEgresosContent;
import lorralia.xyz.models.informes.egresos.SQLiteInformeEgresosContentDAO;
import lorralia.xyz.models.informes.libro_de_ventas.InformeLibroDeVentasContent;
import lorralia.xyz.models.informes.libro_de_ventas.SQLiteInformeLibroDeVentasContentDAO;
import lorralia.xyz.models.ingreso.Ingreso;
import lorralia.xyz.models.ingreso.IngresoDAO;
import lorralia.xyz.models.tipo_detalle.TipoDetalle;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;

import java.sql.Connection;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ModelosTest {

    @BeforeEach
    void setUp() throws Exception {
        // Each test starts by calling BaseDeDatosPrueba.reiniciar, so counts such as getAll sizes
        // start from that state.
        BaseDeDatosPrueba.reiniciar();
    }

    /**
     * Returns the inserted caja; a later test compares its id with one read back, so insert is
     * expected to fill it in.
     */
    static Caja caja(LocalDate fecha) {
        Caja caja = new Caja();
        caja.setFecha(fecha);
        DAOManager.getCajaDAO().insert(caja);
        return caja;
    }

    static Ingreso ingreso(Caja caja, int tipo, int valor, String inicial, String fin) {
        Ingreso ingreso = new Ingreso();
        ingreso.setCaja(caja);
        ingreso.setTipoIngreso(DAOManager.getTipoIngresoDAO().getById(tipo).get());
        ingreso.setValor(valor);
        ingreso.setNroInicial(inicial);
        ingreso.setNroFinal(fin);
        // Z numbers reuse the document numbers with a "Z" prefix, so a caja's Z range can be
        // checked against the same values.
        ingreso.setNroZInicial("Z" + inicial);
        ingreso.setNroZFinal("Z" + fin);
        DAOManager.getIngresoDAO().insert(ingreso);
        return ingreso;
    }

    static Egreso egreso(Caja caja, String tipo, int valor) {
        Egreso egreso = new Egreso();
        egreso.setCaja(caja);
        // Looks up the type by its stored name; get throws NoSuchElementException if that name is
        // absent.
        egreso.setTipoEgreso(DAOManager.getTipoEgresoDAO().getByNombre(tipo).get());
        egreso.setNro("1");
        egreso.setDescripcion("Compra");
        egreso.setValor(valor);
        DAOManager.getEgresoDAO().insert(egreso);
        return egreso;
    }

    @Test
    void ingresosSeGuardanLeenYSumanPorMesSinExentas() {
        // The last day of March and the first of April test the month boundary.
        Caja caja = caja(LocalDate.of(2024, 3, 31));
        Caja siguienteMes = caja(LocalDate.of(2024, 4, 1));
        IngresoDAO dao = DAOManager.getIngresoDAO();
        Ingreso fiscal = ingreso(caja, 1, 1500, "100", "120");
        ingreso(caja, 1, 2500, "121", "150");
        ingreso(caja, 5, 700, "10", "12");
        ingreso(siguienteMes, 1, 9000, "151", "160");

        // The update must persist: 1500 is replaced by 1000 and read back with its type and caja.
        fiscal.setValor(1000);
        dao.update(fiscal);
        Ingreso leido = dao.getById(fiscal.getId()).get();
        assertEquals(1000, leido.getValor());
        assertEquals("Boleta Fiscal", leido.getTipoIngreso().getNombre());
        assertEquals(caja.getFecha(), leido.getCaja().getFecha());

        // Per caja every ingreso counts: 1000 + 2500 + 700 = 4200. The month total leaves out
        // exempt type 5 and April, giving 1000 + 2500 = 3500, while the exempt ones sum to 700.
        assertEquals(4200, dao.getTotalIngreso(caja));
        assertEquals(3500, dao.getTotalIngresoMes(YearMonth.of(2024, 3)));
        assertEquals(700, dao.getTotalExentasMes(YearMonth.of(2024, 3)));
        assertEquals(3500, dao.getTotalIngresoEnCajaPorTipo(caja, leido.getTipoIngreso()));
        // The type 1 ranges span both type 1 ingresos, 100 to 150, and the expected Z range of the
        // caja is Z100 to Z150.
        assertEquals("100", dao.getPrimerNroInicialDeCajaDeTipo(caja, leido.getTipoIngreso()).get());
        assertEquals("150", dao.getUltimoNroFinalDeCajaDeTipo(caja, leido.getTipoIngreso()).get());
        assertEquals("Z100", dao.getPrimerNroZInicialDeCaja(caja).get());
        assertEquals("Z150", dao.getUltimoNroZFinalDeCaja(caja).get());
        // There are three type 1 ingresos across both months.
        assertEquals(3, dao.getByTipoIngreso(leido.getTipoIngreso()).size());

        // After one delete, the caja keeps two ingresos and the whole table three; Caja.EMPTY sums
        // to 0 instead of failing.
        dao.delete(leido);
        assertEquals(2, dao.getByCaja(caja).size());
        assertEquals(3, dao.getAll().size());
        assertEquals(0, dao.getTotalIngreso(Caja.EMPTY));
    }

    @Test
    void egresosSumanPorCajaYPorTipoDentroDelMes() {
        // February 29 2024 against March 1 checks the month edge in a leap year.
        Caja caja = caja(LocalDate.of(2024, 2, 29));
        Caja otroMes = caja(LocalDate.of(2024, 3, 1));
        Egreso egreso = egreso(caja, "Pago Partime", 10000);
        egreso(caja, "Factura Gastos Generales", 3000);
        egreso(otroMes, "Pago Partime", 5000);
        TipoEgreso partime = DAOManager.getTipoEgresoDAO().getByNombre("Pago Partime").get();

        egreso.setValor(12000);
        DAOManager.getEgresoDAO().update(egreso);
        // 12000 after the update + 3000 = 15000. The February partime total leaves out March's
        // 5000, and TipoEgreso.EMPTY gives 0.
        assertEquals(15000, DAOManager.getEgresoDAO().getTotalEgreso(caja));
        assertEquals(12000, DAOManager.getEgresoDAO().getTotalEgresoMesPorTipo(YearMonth.of(2024, 2), partime));
        assertEquals(0, DAOManager.getEgresoDAO().getTotalEgresoMesPorTipo(YearMonth.of(2024, 2), TipoEgreso.EMPTY));

        DAOManager.getEgresoDAO().delete(egreso);
        List<Egreso> egresos = DAOManager.getEgresoDAO().getByCaja(caja);
        assertEquals(1, egresos.size());
        assertEquals("Factura Gastos Generales", egresos.get(0).getTipoEgreso().getNombre());
    }

    @Test
    void createCajasForMonthCreaLasQueFaltanConEfectivoYDocumentosEnCero() {
        Caja existente = caja(LocalDate.of(2023, 2, 10));
        CajaDAO dao = DAOManager.getCajaDAO();

        // Any date in the month selects it; February 2023 has 28 days, so days 1 to 28 must exist
        // and neither neighbouring month is touched.
        dao.createCajasForMonth(LocalDate.of(2023, 2, 15));

        for (int dia = 1; dia <= 28; dia++) {
            Caja caja = dao.getByFecha(LocalDate.of(2023, 2, dia)).orElseThrow();
            // The existing caja for day 10 is kept with its id instead of being duplicated.
            if (dia == 10) {
                assertEquals(existente.getId(), caja.getId());
                continue;
            }
            // Each newly created caja gets efectivo and documentos rows at zero.
            assertEquals(0, DAOManager.getEfectivoDAO().getTotalEfectivo(caja));
            Documentos documentos = DAOManager.getDocumentosDAO().getByCaja(caja).orElseThrow();
            assertEquals(0, documentos.getTarjetas() + documentos.getCheques() + documentos.getRetiros());
        }
        assertTrue(dao.getByFecha(LocalDate.of(2023, 3, 1)).isEmpty());
        assertTrue(dao.getByFecha(LocalDate.of(2023, 1, 31)).isEmpty());
    }

    @Test
    void totalEfectivoEsCantidadPorValor() {
        Caja caja = caja(LocalDate.of(2024, 5, 5));
        Efectivo efectivo = new Efectivo();
        efectivo.setCaja(caja);
        DAOManager.getEfectivoDAO().insert(efectivo);

        // The total is count × face value summed: 2×10000 + 3×500 + 1×10 = 21510.
        efectivo.setDiezMil(2);
        efectivo.setQuinientos(3);
        efectivo.setDiez(1);
        DAOManager.getEfectivoDAO().update(efectivo);
        assertEquals(21510, DAOManager.getEfectivoDAO().getTotalEfectivo(caja));

        // One each of 20000, 5000, 2000, 1000, 100 and 50 adds 28150; the earlier counts stay
        // because the same object is updated.
        efectivo.setVeinteMil(1);
        efectivo.setCincoMil(1);
        efectivo.setDosMil(1);
        efectivo.setMil(1);
        efectivo.setCien(1);
        efectivo.setCincuenta(1);
        DAOManager.getEfectivoDAO().update(efectivo);
        assertEquals(21510 + 28150, DAOManager.getEfectivoDAO().getTotalEfectivo(caja));
        assertEquals(1, DAOManager.getEfectivoDAO().getByCaja(caja).get().getVeinteMil());
    }

    @Test
    void estadoResultadoDetalleYTipoDetalle() throws Exception {
        EstadoResultadoDAO dao = DAOManager.getEstadoResultadoDAO();
        EstadoResultado estado = new EstadoResultado();
        estado.setMes(YearMonth.of(2024, 6));
        estado.setArriendo(500000);
        estado.setPpm(1.5);
        dao.insert(estado);
        estado.setIvaFavor(1234);
        dao.update(estado);
        // The comparison uses EstadoResultado's equals, so the updated ivaFavor and the other
        // fields must survive the round trip.
        assertEquals(estado, dao.getByMonth(YearMonth.of(2024, 6)).get());
        assertTrue(dao.getByMonth(YearMonth.of(2024, 7)).isEmpty());

        // The type is added with SQL on its own connection, closed by try-with-resources before
        // the DAO reads it.
        try (Connection conn = new SQLiteConnectionHolder().getConnection(); Statement st = conn.createStatement()) {
            st.executeUpdate("insert into tipos_detalle (nombre) values ('Otro')");
        }
        TipoDetalle tipo = DAOManager.getTipoDetalleDAO().getByNombre("Otro").get();
        assertEquals(tipo, DAOManager.getTipoDetalleDAO().getById(tipo.getId()).get());

        // Detalle goes through insert, update, lookups by id, type and estado, and delete; getAll
        // must end empty.
        SQLiteDetalleDAO detalleDAO = new SQLiteDetalleDAO();
        Detalle detalle = new Detalle();
        detalle.setValor(100);
        detalle.setDescripcion("Reparacion");
        detalle.setTipoDetalle(tipo);
        detalle.setEstadoResultado(estado);
        detalleDAO.insert(detalle);
        detalle.setValor(150);
        detalleDAO.update(detalle);
        assertEquals(detalle, detalleDAO.getById(detalle.getId()).get());
        assertEquals(1, detalleDAO.getByTipoDetalle(tipo).size());
        assertEquals(150, detalleDAO.getByEstadoResultado(estado).get().getValor());
        detalleDAO.delete(detalle);
        assertTrue(detalleDAO.getAll().isEmpty());

        // Deleting the only estado inserted leaves the table empty.
        dao.delete(estado);
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    void contenidoDeInformesPorMes() {
        Caja dia9 = caja(LocalDate.of(2024, 1, 9));
        Caja dia10 = caja(LocalDate.of(2024, 1, 10));
        // A February caja checks that the January reports leave it out.
        caja(LocalDate.of(2024, 2, 1));
        ingreso(dia9, 2, 100, "9", "9");
        ingreso(dia9, 2, 200, "10", "12");
        ingreso(dia9, 3, 50, "1", "1");
        egreso(dia10, "Factura Materia Prima", 800);
        egreso(dia9, "Factura Materia Prima", 300);
        egreso(dia9, "Pago Partime", 999);

        // Any date in January selects the month; results are sorted by date here so the checks
        // don't depend on query order.
        List<InformeLibroDeVentasContent> libro = new SQLiteInformeLibroDeVentasContentDAO()
                .getInformeMensual(LocalDate.of(2024, 1, 20)).stream()
                .sorted(Comparator.comparing(InformeLibroDeVentasContent::getFecha)).toList();
        assertEquals(2, libro.size());
        // Day 9: manual numbers 9 to 12 over the two type 2 ingresos, manual sum 100 + 200 = 300,
        // and day total 300 + 50 = 350 with the type 3 ingreso. Day 10 has only an egreso, so its
        // total is 0.
        assertEquals("9", libro.get(0).getManualesInicial());
        assertEquals("12", libro.get(0).getManualesFinal());
        assertEquals(300, libro.get(0).getManuales());
        assertEquals(350, libro.get(0).getTotal());
        assertEquals(0, libro.get(1).getTotal());

        TipoEgreso materiaPrima = DAOManager.getTipoEgresoDAO().getByNombre("Factura Materia Prima").get();
        List<InformeEgresosContent> egresos = new SQLiteInformeEgresosContentDAO()
                .getInformeEgresosFactuasMateriaPrima(LocalDate.of(2024, 1, 1), materiaPrima.getId());
        // Only January materia prima egresos appear: 300 before 800, although the 800 was inserted
        // first, and the partime 999 is left out.
        assertEquals(List.of(300, 800), egresos.stream().map(InformeEgresosContent::getValor).toList());
    }
}
