/*
 * Builds each Excel report for March 2024 from a fixed data set and checks cell values, evaluating
 * formulas where a cell holds one. setUp creates the month's cajas, fills cash and card documents
 * for day 5, and adds ingresos and egresos on days 5 and 6 through the helpers. The expected sums
 * in each test are traced from that data.
 */
package lorralia.xyz.informes;

import lorralia.xyz.BaseDeDatosPrueba;
import lorralia.xyz.data.DAOManager;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.documentos.Documentos;
import lorralia.xyz.models.efectivo.Efectivo;
import lorralia.xyz.models.egreso.Egreso;
import lorralia.xyz.models.estado_resultado.EstadoResultado;
import lorralia.xyz.models.ingreso.Ingreso;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Los informes de marzo de 2024 con ingresos de varios tipos en dos dias y egresos de dos tipos.
 */
class InformesTest {

    private static final YearMonth MES = YearMonth.of(2024, 3);

    @BeforeEach
    void setUp() throws Exception {
        BaseDeDatosPrueba.reiniciar();
        // Creates the month's cajas first so that days 5 and 6 exist and can be fetched below;
        // days with no movements still get rows.
        DAOManager.getCajaDAO().createCajasForMonth(MES.atDay(1));

        Caja dia5 = DAOManager.getCajaDAO().getByFecha(MES.atDay(5)).orElseThrow();
        Efectivo efectivo = DAOManager.getEfectivoDAO().getByCaja(dia5).orElseThrow();
        // Day 5 cash comes to 2×10000 + 3×500 + 1×10 = 21510, plus 2000 in cards.
        efectivo.setDiezMil(2);
        efectivo.setQuinientos(3);
        efectivo.setDiez(1);
        DAOManager.getEfectivoDAO().update(efectivo);
        Documentos documentos = DAOManager.getDocumentosDAO().getByCaja(dia5).orElseThrow();
        documentos.setTarjetas(2000);
        DAOManager.getDocumentosDAO().update(documentos);
        // Day 5 ingresos: type 1 for 50000 (Z 10 to 12, numbers 100 to 150), and type 2 for 3000
        // and 1000 (numbers 9 to 12 together). Day 5 egresos: 4000 of type 1 and 700 of type 2.
        // Day 6: a type 5 ingreso of 2000 and a type 1 egreso of 1500.
        ingreso(dia5, 1, 50000, "10", "12", "100", "150");
        ingreso(dia5, 2, 3000, "", "", "9", "9");
        ingreso(dia5, 2, 1000, "", "", "10", "12");
        egreso(dia5, 1, 4000);
        egreso(dia5, 2, 700);

        Caja dia6 = DAOManager.getCajaDAO().getByFecha(MES.atDay(6)).orElseThrow();
        ingreso(dia6, 5, 2000, "", "", "1", "3");
        egreso(dia6, 1, 1500);
    }

    /**
     * Inserts one ingreso with its Z range and document number range; the type must exist or
     * orElseThrow fails.
     */
    private static void ingreso(Caja caja, int tipo, int valor, String zInicial, String zFinal, String inicial, String fin) {
        Ingreso ingreso = new Ingreso();
        ingreso.setCaja(caja);
        ingreso.setTipoIngreso(DAOManager.getTipoIngresoDAO().getById(tipo).orElseThrow());
        ingreso.setValor(valor);
        ingreso.setNroZInicial(zInicial);
        ingreso.setNroZFinal(zFinal);
        ingreso.setNroInicial(inicial);
        ingreso.setNroFinal(fin);
        DAOManager.getIngresoDAO().insert(ingreso);
    }

    private static void egreso(Caja caja, int tipo, int valor) {
        Egreso egreso = new Egreso();
        egreso.setCaja(caja);
        egreso.setTipoEgreso(DAOManager.getTipoEgresoDAO().getById(tipo).orElseThrow());
        // Every egreso gets the description "Compra", which the egresos report test uses to pick
        // out detail rows, and a number built from its amount.
        egreso.setNro("F-" + valor);
        egreso.setDescripcion("Compra");
        egreso.setValor(valor);
        DAOManager.getEgresoDAO().insert(egreso);
    }

    /**
     * Report totals may be formulas, so those are computed with the workbook's evaluator; other
     * cells are read as plain numbers.
     */
    private static double valor(Workbook wb, Cell cell) {
        FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();
        return cell.getCellType() == CellType.FORMULA ? evaluator.evaluate(cell).getNumberValue() : cell.getNumericCellValue();
    }

    @Test
    void libroDeVentasListaCadaDiaConRangosYSumas() {
        Workbook wb = new InformeLibroDeVentasToExcel(MES).generarInforme();
        Sheet sheet = wb.getSheetAt(0);

        // Row index is day + 1: March 1 2024 falls on a Friday and March 31 on a Sunday, and
        // TOTALES follows the last day.
        assertEquals("Viernes", sheet.getRow(2).getCell(0).getStringCellValue());
        assertEquals("Domingo", sheet.getRow(32).getCell(0).getStringCellValue());
        assertEquals("TOTALES", sheet.getRow(33).getCell(0).getStringCellValue());

        // Day 5: the manual range 9 to 12 joins the two type 2 ingresos and takes 9 before 10 by
        // number (as text, "10" would come first), with sum 4000. Then come the Z range, the
        // fiscal range and 50000, and cell 13 holds the day total 54000.
        Row dia5 = sheet.getRow(6);
        assertEquals("9", dia5.getCell(2).getStringCellValue());
        assertEquals("12", dia5.getCell(3).getStringCellValue());
        assertEquals(4000, valor(wb, dia5.getCell(4)));
        assertEquals("10", dia5.getCell(5).getStringCellValue());
        assertEquals("12", dia5.getCell(6).getStringCellValue());
        assertEquals("100", dia5.getCell(7).getStringCellValue());
        assertEquals("150", dia5.getCell(8).getStringCellValue());
        assertEquals(50000, valor(wb, dia5.getCell(9)));
        assertEquals(54000, valor(wb, dia5.getCell(13)));

        Row dia6 = sheet.getRow(7);
        assertEquals("1", dia6.getCell(10).getStringCellValue());
        assertEquals("3", dia6.getCell(11).getStringCellValue());
        assertEquals(2000, valor(wb, dia6.getCell(12)));
        // Cell 21 carries the running total: 54000 from day 5 plus 2000 from day 6.
        assertEquals(56000, valor(wb, dia6.getCell(21)));

        // These column totals come only from day 5, since day 6 has no ingresos of type 1 or 2.
        assertEquals(4000, valor(wb, sheet.getRow(33).getCell(4)));
        assertEquals(50000, valor(wb, sheet.getRow(33).getCell(9)));
    }

    @Test
    void egresosDeUnTipoSoloTraenEseTipo() {
        Workbook wb = new InformeEgresosToExcel(DAOManager.getTipoEgresoDAO().getById(1).orElseThrow(), MES).generarInforme();
        Sheet sheet = wb.getSheetAt(0);

        List<Double> valores = new ArrayList<>();
        Row totalMensual = null;
        // Row 0 is the header and is skipped; a row with no cell in column 2 counts as an empty
        // label.
        for (Row row : sheet) {
            Cell etiqueta = row.getCell(2);
            String texto = etiqueta == null || row.getRowNum() == 0 ? "" : etiqueta.getStringCellValue();
            if (texto.equals("TOTAL MENSUAL")) {
                totalMensual = row;
            } else if (row.getRowNum() > 0 && texto.equals("Compra")) {
                valores.add(row.getCell(3).getNumericCellValue());
            }
        }
        // Only type 1 egresos appear, day 5 before day 6, and the 700 of type 2 is left out; the
        // total is 4000 + 1500 = 5500.
        assertEquals(List.of(4000.0, 1500.0), valores);
        assertNotNull(totalMensual);
        assertEquals(5500, valor(wb, totalMensual.getCell(3)));
    }

    @Test
    void egresosDeUnTipoSinEgresosEnElMesDaTotalCero() {
        Workbook wb = new InformeEgresosToExcel(DAOManager.getTipoEgresoDAO().getById(4).orElseThrow(), MES).generarInforme();
        // Type 4 has no egresos in March, so the total row follows the header directly.
        Row totalMensual = wb.getSheetAt(0).getRow(1);

        assertEquals("FECHA", wb.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
        assertEquals("TOTAL MENSUAL", totalMensual.getCell(2).getStringCellValue());
        assertEquals(0, valor(wb, totalMensual.getCell(3)));
    }

    @Test
    void estadoResultadoTotalGastosOperacionalesDejaFueraElPorcentaje() {
        EstadoResultado estado = new EstadoResultado();
        estado.setMes(MES);
        estado.setCostoVenta(63690);
        estado.setRemuneraciones(100000);
        DAOManager.getEstadoResultadoDAO().insert(estado);

        Workbook wb = new InformeEstadoResultado(MES).generarInforme();
        // Row 19 holds the total, expected as 63690 + 100000 = 163690 with nothing else added.
        Row total = wb.getSheetAt(0).getRow(19);

        assertEquals("Total", total.getCell(0).getStringCellValue());
        assertEquals(163690, valor(wb, total.getCell(1)));
    }

    @Test
    void resumenDeArqueoTraeEfectivoDocumentosEgresosEIngresosDeCadaDia() {
        Workbook wb = new InformeResumenArqueoToExcel(InformeResumenArqueo.generate(MES)).generarInforme();
        Sheet sheet = wb.getSheetAt(0);

        // Row index equals the day of the month. Day 5: cash 21510, documents 2000, egresos 4000 +
        // 700 = 4700, ingresos 50000 + 3000 + 1000 = 54000.
        Row dia5 = sheet.getRow(5);
        assertEquals(21510, valor(wb, dia5.getCell(2)));
        assertEquals(2000, valor(wb, dia5.getCell(4)));
        assertEquals(4700, valor(wb, dia5.getCell(6)));
        assertEquals(54000, valor(wb, dia5.getCell(8)));

        Row dia6 = sheet.getRow(6);
        // Day 6 shows no cash, since setUp left its efectivo as created.
        assertEquals(0, valor(wb, dia6.getCell(2)));
        assertEquals(1500, valor(wb, dia6.getCell(6)));
        assertEquals(2000, valor(wb, dia6.getCell(8)));
        // Last row index 32: day rows ending at index 31, plus one row after them.
        assertEquals(31, sheet.getLastRowNum() - 1);
    }
}
