/*
 * Exercises the controllers behind the older windows against a SQLite test database rebuilt before
 * every test. Helpers insert a Caja for a date, list the frames still open, find the first JTable
 * in a component tree, and run code on the Swing event thread. Tests drive the views by clicking
 * buttons and setting fields, then check both what the screen shows and what the DAOs stored.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.BaseDeDatosPrueba;
import lorralia.xyz.data.Configuration;
import lorralia.xyz.data.DAOManager;
import lorralia.xyz.informes.InformeEgresos;
import lorralia.xyz.informes.InformeLibroDeVentas;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.calculo_fondo.CalculoFondo;
import lorralia.xyz.models.calculo_fondo.SQLiteCalculoFondoDAO;
import lorralia.xyz.models.egreso.Egreso;
import lorralia.xyz.models.ingreso.Ingreso;
import lorralia.xyz.views.CalcularFondoView;
import lorralia.xyz.views.MainView;
import lorralia.xyz.views.ManagerView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Pantallas de la version anterior, construidas como lo piden sus constructores.
 */
class PantallasAnterioresTest {

    @BeforeEach
    void setUp() throws Exception {
        // Rebuilding the database for each test keeps rows inserted by one test out of another
        // test's tables and reports.
        BaseDeDatosPrueba.reiniciar();
    }

    private static Caja caja(LocalDate fecha) {
        Caja caja = new Caja();
        caja.setFecha(fecha);
        DAOManager.getCajaDAO().insert(caja);
        return caja;
    }

    private static List<JFrame> ventanasAbiertas() {
        List<JFrame> frames = new ArrayList<>();
        // Frame.getFrames also returns frames that were already disposed, so only displayable ones
        // count; otherwise windows left from earlier tests could satisfy the title checks.
        for (Frame frame : Frame.getFrames()) {
            if (frame.isDisplayable() && frame instanceof JFrame) {
                frames.add((JFrame) frame);
            }
        }
        return frames;
    }

    private static JTable buscarTabla(Container container) {
        // Depth-first search that returns the first JTable found, or null when the tree holds
        // none.
        for (Component component : container.getComponents()) {
            if (component instanceof JTable) return (JTable) component;
            if (component instanceof Container) {
                JTable table = buscarTabla((Container) component);
                if (table != null) return table;
            }
        }
        return null;
    }

    /** Las ventanas mostradas solo se tocan desde el hilo de eventos, como en el programa. */
    private static void enHiloDeEventos(Runnable cuerpo) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(cuerpo);
        } catch (InvocationTargetException e) {
            // invokeAndWait wraps anything the body throws, so the cause is rethrown to let an
            // assertion failure reach JUnit as itself.
            throw e.getCause();
        }
    }

    @Test
    void mainControllerAbreCajasEInformes() throws Throwable {
        enHiloDeEventos(() -> {
            MainView view = new MainView();
            new MainController(view);
            assertEquals("Restaurant: " + Configuration.get("nombre_caja"),
                    ((TitledBorder) view.getButtonPanel().getBorder()).getTitle());

            // Each click is expected to open a window; titles are matched only by prefix.
            view.getCajasButton().doClick();
            view.getInformesMensualesButton().doClick();

            List<JFrame> frames = ventanasAbiertas();
            assertTrue(frames.stream().anyMatch(f -> f.getTitle().startsWith("Caja:")));
            assertTrue(frames.stream().anyMatch(f -> f.getTitle().startsWith("Informes Mensuales:")));
            // Disposing the windows here keeps later tests from finding them open.
            frames.forEach(JFrame::dispose);
        });
    }

    @Test
    void managerControllerMuestraLaCajaDeLaFechaElegida() {
        LocalDate fecha = LocalDate.of(2024, 3, 5);
        Ingreso ingreso = new Ingreso();
        ingreso.setCaja(caja(fecha));
        // Type id 1 exists because reiniciar seeds the types.
        ingreso.setTipoIngreso(DAOManager.getTipoIngresoDAO().getById(1).get());
        ingreso.setValor(15000);
        DAOManager.getIngresoDAO().insert(ingreso);

        ManagerView view = new ManagerView();
        new ManagerController(view);
        // Constructing the controller is expected to create today's Caja together with its
        // Efectivo and Documentos records.
        Caja hoy = DAOManager.getCajaDAO().getByFecha(LocalDate.now()).orElseThrow();
        assertTrue(DAOManager.getEfectivoDAO().getByCaja(hoy).isPresent());
        assertTrue(DAOManager.getDocumentosDAO().getByCaja(hoy).isPresent());

        // Card index 1 holds the ingresos table, which starts on today's date and so is empty
        // until the picker moves to the date used above.
        JTable ingresos = buscarTabla((Container) view.getCardPanel().getComponent(1));
        assertEquals(0, ingresos.getRowCount());
        view.getDatePicker().setDate(fecha);
        assertEquals(1, ingresos.getRowCount());
        // The value reads "15.000" because reiniciar makes es-CL the default locale used by the
        // column formatter.
        assertEquals("15.000", ingresos.getValueAt(0, 0));
    }

    @Test
    void informesDelControllerSeEscribenEnElArchivoElegido() throws Exception {
        LocalDate fecha = LocalDate.of(2024, 3, 5);
        Egreso egreso = new Egreso();
        egreso.setCaja(caja(fecha));
        egreso.setTipoEgreso(DAOManager.getTipoEgresoDAO().getById(1).get());
        egreso.setNro("F-1");
        egreso.setDescripcion("verduras");
        egreso.setValor(4321);
        DAOManager.getEgresoDAO().insert(egreso);

        Path libro = Files.createTempFile("libro", ".xls");
        Path egresos = Files.createTempFile("egresos", ".xls");
        // Each report returns the path it was given and is generated for the month starting on the
        // 1st.
        assertEquals(libro, new InformeLibroDeVentas(fecha.withDayOfMonth(1), libro).generarInforme());
        assertEquals(egresos, new InformeEgresos(1, fecha.withDayOfMonth(1), egresos).generarInforme());

        try (InputStream in = Files.newInputStream(libro); Workbook wb = WorkbookFactory.create(in)) {
            // The sales book is expected to have at least one row per day, so March needs 31 or
            // more rows.
            assertTrue(wb.getSheetAt(0).getPhysicalNumberOfRows() >= fecha.lengthOfMonth());
        }
        boolean encontrado = false;
        try (InputStream in = Files.newInputStream(egresos); Workbook wb = WorkbookFactory.create(in)) {
            for (Row row : wb.getSheetAt(0)) {
                for (Cell cell : row) {
                    // The |= keeps the flag true once any numeric cell equals the inserted value.
                    encontrado |= cell.getCellType() == CellType.NUMERIC && cell.getNumericCellValue() == 4321;
                }
            }
        }
        assertTrue(encontrado);
    }

    @Test
    void calcularFondoAgregaEditaYEliminaLineas() throws Throwable {
        enHiloDeEventos(() -> {
            Caja caja = caja(LocalDate.of(2024, 3, 5));
            SQLiteCalculoFondoDAO dao = new SQLiteCalculoFondoDAO();
            CalcularFondoView view = new CalcularFondoView();
            new CalcularFondoController(null, view, caja, dao);

            // Worked through: the fund is 1000, "1.500" reads as 1500, and " monedas " is stored
            // trimmed. Adding 2000 makes the sum 3500 and the deposit 3500 - 1000 = 2500.
            view.getFondoField().setValue(1000);
            view.getValorField().setText("1.500");
            view.getDescripcionField().setText(" monedas ");
            view.getGuardarButton().doClick();
            view.getValorField().setText("2000");
            view.getDescripcionField().setText("billetes");
            view.getGuardarButton().doClick();
            assertEquals(3500, view.getSumaField().getValue());
            assertEquals(2500, view.getDepositoField().getValue());
            assertEquals("monedas", dao.findByCaja(caja).get(0).getDescripcion());

            view.getTable().setRowSelectionInterval(0, 0);
            view.getEditarButton().doClick();
            assertEquals(1500, view.getValorField().getValue());
            view.getValorField().setText("500");
            // Editing row 0 to 500 replaces that line instead of adding one, so the sum becomes
            // 500 + 2000 = 2500.
            view.getGuardarButton().doClick();
            assertEquals(500, dao.findByCaja(caja).get(0).getValor());
            assertEquals(2500, view.getSumaField().getValue());

            view.getTable().setRowSelectionInterval(1, 1);
            view.getEditarButton().doClick();
            // Eliminar removes the line picked with Editar, leaving only the 500 line in both the
            // DAO and the table.
            view.getEliminarButton().doClick();
            List<CalculoFondo> lineas = dao.findByCaja(caja);
            assertEquals(1, lineas.size());
            assertEquals(500, lineas.get(0).getValor());
            assertEquals(1, view.getTable().getRowCount());
            assertEquals(500, view.getSumaField().getValue());

            // La linea que se editaba ya no existe: guardar agrega una nueva
            view.getValorField().setText("300");
            view.getGuardarButton().doClick();
            assertEquals(2, dao.findByCaja(caja).size());
            assertEquals(800, view.getSumaField().getValue());
            ventanasAbiertas().forEach(JFrame::dispose);
        });
    }
}
