/*
 * Drives the cash-register screens the way a user would: each test builds a view, attaches its
 * controller, walks the component tree to find fields, tables, combos and buttons, types text and
 * clicks, then checks both the screen and what the DAOs read back. Component order decides every
 * index used for cards, fields and combo entries, so these tests follow the layout of the views.
 * Each test starts by calling BaseDeDatosPrueba.reiniciar, and cajaDe reads through DAOManager the
 * same store the controllers write to.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.BaseDeDatosPrueba;
import lorralia.xyz.data.DAOManager;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.egreso.Egreso;
import lorralia.xyz.models.estado_resultado.EstadoResultado;
import lorralia.xyz.models.ingreso.Ingreso;
import lorralia.xyz.views.CajasView;
import lorralia.xyz.views.EstadoResultadoView;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Las pantallas de la ventana principal, unidas como las une el programa.
 */
class PantallasCajaTest {
    private static final LocalDate FECHA = LocalDate.of(2024, 3, 5);

    @BeforeEach
    void setUp() throws Exception {
        BaseDeDatosPrueba.reiniciar();
    }

    /**
     * Depth-first walk that returns matches in getComponents order, each parent before its
     * children, so the field indexes in the tests depend on it. A match that is itself a Container
     * is still searched, and any matches nested inside it come after it.
     */
    private static <T extends Component> List<T> buscar(Container container, Class<T> clase) {
        List<T> encontrados = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (clase.isInstance(component)) encontrados.add(clase.cast(component));
            if (component instanceof Container) encontrados.addAll(buscar((Container) component, clase));
        }
        return encontrados;
    }

    private static void click(Container card, String texto) {
        // Takes the first button whose text matches exactly; orElseThrow fails the test with
        // NoSuchElementException if there is none, and doClick runs the action listeners at once
        // on the calling thread.
        buscar(card, AbstractButton.class).stream().filter(b -> b.getText().equals(texto)).findFirst().orElseThrow().doClick();
    }

    private static void escribir(List<JTextField> campos, String... textos) {
        // Fills fields by position from index 0; fields past the given texts keep their text, and
        // more texts than fields throws IndexOutOfBoundsException.
        for (int i = 0; i < textos.length; i++) campos.get(i).setText(textos[i]);
    }

    private static Caja cajaDe(LocalDate fecha) {
        // Fails with NoSuchElementException when no caja is stored for that date.
        return DAOManager.getCajaDAO().getByFecha(fecha).orElseThrow();
    }

    @Test
    void ingresosSeAgreganEditanYEliminanYQuedanGuardados() {
        CajasView view = new CajasView();
        new CajasController(view);
        view.getDatePicker().setDate(FECHA);
        // Card 1 is used without pressing any button, and it holds the ingresos form and table.
        Container card = (Container) view.getCardPanel().getComponent(1);
        List<JTextField> campos = buscar(card, JTextField.class);
        JTable tabla = buscar(card, JTable.class).get(0);

        // "12.000" uses the dot as a thousands separator and is stored as 12000; the fourth text
        // becomes the starting number.
        escribir(campos, "12.000", "1", "2", "100", "150");
        click(card, "Guardar");
        // Text that is not a number is saved as 0, as the assertions below show; combo index 4
        // stores the ingreso type with id 5.
        escribir(campos, "abc", "3", "3", "151", "160");
        buscar(card, JComboBox.class).get(0).setSelectedIndex(4);
        click(card, "Guardar");
        List<Ingreso> ingresos = DAOManager.getIngresoDAO().getByCaja(cajaDe(FECHA));
        assertEquals(12000, ingresos.get(0).getValor());
        assertEquals("100", ingresos.get(0).getNroInicial());
        assertEquals(0, ingresos.get(1).getValor());
        assertEquals(5, ingresos.get(1).getTipoIngreso().getId());

        // Editar loads the selected row back into the form with a thousands separator. The next
        // Guardar updates that ingreso rather than adding one, since after the delete only one row
        // remains.
        tabla.setRowSelectionInterval(0, 0);
        click(card, "Editar");
        assertEquals("12.000", campos.get(0).getText());
        campos.get(0).setText("15000");
        click(card, "Guardar");
        tabla.setRowSelectionInterval(1, 1);
        click(card, "Eliminar");

        // Moving to the next day empties the table, so the list follows the selected date.
        view.getDatePicker().setDate(FECHA.plusDays(1));
        assertEquals(0, tabla.getRowCount());
        // A fresh view and controller prove the changes were saved: only the edited 15000 remains,
        // shown as "15.000".
        CajasView otra = new CajasView();
        new CajasController(otra);
        otra.getDatePicker().setDate(FECHA);
        JTable guardada = buscar((Container) otra.getCardPanel().getComponent(1), JTable.class).get(0);
        assertEquals(1, guardada.getRowCount());
        assertEquals("15.000", guardada.getValueAt(0, 0));
        assertEquals(1, DAOManager.getIngresoDAO().getByCaja(cajaDe(FECHA)).size());
    }

    @Test
    void escribirOtraFechaSobreLaFechaSeleccionaEseDia() {
        CajasView view = new CajasView();
        new CajasController(view);
        // Typing the formatted date into the picker's own text field, after clearing it so the
        // full text counts as a new value, must select that date as setDate does and create its
        // caja.
        JTextField fecha = view.getDatePicker().getComponentDateTextField();
        fecha.setText("");
        fecha.setText(view.getDatePicker().getSettings().getFormatForDatesCommonEra().format(FECHA));

        assertEquals(FECHA, view.getDatePicker().getDate());
        assertTrue(DAOManager.getCajaDAO().getByFecha(FECHA).isPresent());
    }

    @Test
    void egresosSeAgreganEditanYEliminan() {
        CajasView view = new CajasView();
        new CajasController(view);
        view.getDatePicker().setDate(FECHA);
        // The egresos button switches the card panel; card 0 holds the egresos form, whose first
        // three fields are number, description and amount.
        view.getEgresosButton().doClick();
        Container card = (Container) view.getCardPanel().getComponent(0);
        List<JTextField> campos = buscar(card, JTextField.class);
        JTable tabla = buscar(card, JTable.class).get(0);

        escribir(campos, "F-1", "verduras", "4.000");
        // Combo index 1 gives egreso type id 2.
        buscar(card, JComboBox.class).get(0).setSelectedIndex(1);
        click(card, "Guardar");
        escribir(campos, "B-2", "gas", "1000");
        click(card, "Guardar");
        // Row 0 is F-1; after its amount is edited to 4500 and row 1 (B-2) is deleted, one egreso
        // remains in both the table and the store.
        tabla.setRowSelectionInterval(0, 0);
        click(card, "Editar");
        assertEquals("verduras", campos.get(1).getText());
        campos.get(2).setText("4500");
        click(card, "Guardar");
        tabla.setRowSelectionInterval(1, 1);
        click(card, "Eliminar");

        List<Egreso> egresos = DAOManager.getEgresoDAO().getByCaja(cajaDe(FECHA));
        assertEquals(1, egresos.size());
        assertEquals(4500, egresos.get(0).getValor());
        assertEquals("F-1", egresos.get(0).getNro());
        assertEquals(2, egresos.get(0).getTipoEgreso().getId());
        assertEquals(1, tabla.getRowCount());
    }

    @Test
    void arqueoCuentaElEfectivoYLaDiferenciaConLosIngresos() {
        // The ingreso and egreso are inserted straight through the DAOs once the caja exists, and
        // the arqueo reads them as 25000 in and 1000 out.
        CajasView view = new CajasView();
        new CajasController(view);
        view.getDatePicker().setDate(FECHA);
        Caja caja = cajaDe(FECHA);
        Ingreso ingreso = new Ingreso();
        ingreso.setCaja(caja);
        ingreso.setTipoIngreso(DAOManager.getTipoIngresoDAO().getById(1).get());
        ingreso.setValor(25000);
        DAOManager.getIngresoDAO().insert(ingreso);
        Egreso egreso = new Egreso();
        egreso.setCaja(caja);
        egreso.setTipoEgreso(DAOManager.getTipoEgresoDAO().getById(1).get());
        egreso.setValor(1000);
        DAOManager.getEgresoDAO().insert(egreso);

        view.getArqueoButton().doClick();
        Container card = (Container) view.getCardPanel().getComponent(2);
        List<JTextField> campos = buscar(card, JTextField.class);
        // The first twelve fields are inputs; blank and "x" count as zero and are shown back as
        // "0", and "2.000" is read as 2000.
        escribir(campos, "1", "", "x", "3", "0", "0", "0", "2", "0", "2.000", "0", "0");
        click(card, "Guardar");

        // Results fill fields 12 to 17: cash 21510, documents 2000, egresos 1000, their sum 21510
        // + 2000 + 1000 = 24510, ingresos 25000, and the difference 24510 − 25000 = −490.
        assertEquals(21510, DAOManager.getEfectivoDAO().getTotalEfectivo(caja));
        assertEquals("21.510", campos.get(12).getText());
        assertEquals("2.000", campos.get(13).getText());
        assertEquals("1.000", campos.get(14).getText());
        assertEquals("24.510", campos.get(15).getText());
        assertEquals("25.000", campos.get(16).getText());
        assertEquals("-490", campos.get(17).getText());
        assertEquals("0", campos.get(2).getText());
    }

    /**
     * Sets the text and calls focusLost on every focus listener directly, so the field commits its
     * value without the window ever taking focus.
     */
    private static void salirDe(JTextField campo, String texto) {
        campo.setText(texto);
        for (FocusListener listener : campo.getFocusListeners()) {
            listener.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }

    @Test
    void estadoResultadoMuestraLosDatosDelMesRecalculaYGuarda() {
        // March 2024 data: ingresos of type 1 (119000) and type 5 (10000), egresos of type 2
        // (5000) and type 5 (3000).
        Caja caja = new Caja();
        caja.setFecha(FECHA);
        DAOManager.getCajaDAO().insert(caja);
        int[][] ingresos = {{1, 119000}, {5, 10000}};
        for (int[] fila : ingresos) {
            Ingreso ingreso = new Ingreso();
            ingreso.setCaja(caja);
            ingreso.setTipoIngreso(DAOManager.getTipoIngresoDAO().getById(fila[0]).get());
            ingreso.setValor(fila[1]);
            DAOManager.getIngresoDAO().insert(ingreso);
        }
        int[][] egresos = {{2, 5000}, {5, 3000}};
        for (int[] fila : egresos) {
            Egreso egreso = new Egreso();
            egreso.setCaja(caja);
            egreso.setTipoEgreso(DAOManager.getTipoEgresoDAO().getById(fila[0]).get());
            egreso.setValor(fila[1]);
            DAOManager.getEgresoDAO().insert(egreso);
        }

        // Los montos se escriben con "." de miles y "," decimal aunque el equipo use otro idioma
        Locale.setDefault(Locale.US);
        EstadoResultadoView view = new EstadoResultadoView();
        new EstadoResultadoController(view);
        // Month index 2 is March; choosing the year and month loads that month's figures.
        view.getYearSpinner().setValue(2024);
        view.getMonthCombo().setSelectedIndex(2);

        // 119000 gross gives 100000 net and 19000 VAT (119000 / 1.19); adding the 10000 of type 5
        // ingresos gives 110000 for net plus exempt sales.
        assertEquals(119000, view.getVentaBrutaField().getValue());
        assertEquals(100000, view.getVentaNetaField().getValue());
        assertEquals(19000, view.getVentaIVAField().getValue());
        assertEquals(110000, view.getVentasNetaExentasField().getValue());
        assertEquals(5000, view.getGastosGeneralesEfectivoFacturaField().getValue());
        assertEquals(3000, view.getGastosOperacionalesPartime().getValue());

        // Leaving these fields recalculates the totals: general expenses 5000 cash invoices + 1000
        // current-account invoices = 6000, and services 700. "1,5" is read with a decimal comma as
        // 1.5.
        salirDe(view.getGastosGeneralesCuentaCorrienteFactura(), "1.000");
        salirDe(view.getServiciosAgua(), "700");
        salirDe(view.getResumenPPM(), "1,5");
        assertEquals(1.5, view.getResumenPPM().getValue());
        assertEquals(6000, view.getGastosGeneralesTotal().getValue());
        assertEquals(700, view.getServiciosTotal().getValue());
        // Guardar stores the month, and the entered values are read back by YearMonth.
        view.getGuardarButton().doClick();

        EstadoResultado guardado = DAOManager.getEstadoResultadoDAO().getByMonth(YearMonth.of(2024, 3)).orElseThrow();
        assertEquals(1000, guardado.getCuentaCorrienteFactura());
        assertEquals(700, guardado.getAgua());
        assertEquals(1.5, guardado.getPpm());
    }
}
