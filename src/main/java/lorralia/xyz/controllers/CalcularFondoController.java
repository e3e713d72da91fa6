/*
 * Manages the cash-fund calculation window for one caja: it loads that caja's CalculoFondo entries
 * into the table, lets the user add, edit and delete entries, and keeps the sum and deposit fields
 * in step with the stored total. The constructor fills the table, computes the summary, wires key
 * bindings and listeners, sets the button states and only then opens the frame, so the window
 * appears already populated. Edit state lives in three fields that are set when a row is picked
 * for editing and read by the next save. Saves and deletes both go through the DAO before the
 * summary is recomputed from it.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.controllers.actions.MoveToAction;
import lorralia.xyz.data.Configuration;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.calculo_fondo.CalculoFondo;
import lorralia.xyz.models.calculo_fondo.CalculoFondoDAO;
import lorralia.xyz.views.CalcularFondoView;
import lorralia.xyz.views.components.FondoTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class CalcularFondoController {
    private JComponent parent;
    private CalcularFondoView view;
    private Caja caja;
    private CalculoFondoDAO calculoFondoDAO;

    /**
     * Model-side row index of the entry being edited; it is the index later passed to the table
     * model when the edited entry replaces its row.
     */
    private int editingId;
    /**
     * When true, the next save updates editingCalculoFondo instead of inserting a new entry; it is
     * cleared after that update or after a delete.
     */
    private boolean editing;
    private CalculoFondo editingCalculoFondo;

    public CalcularFondoController(JComponent parent, CalcularFondoView view, Caja caja, CalculoFondoDAO calculoFondoDAO) {
        this.view = view;
        this.parent = parent;
        this.caja = caja;
        this.calculoFondoDAO = calculoFondoDAO;

        fillTable();
        updateResumen();
        setupViewEvents();
        updateButtonsEnabled();
        showView();
    }

    private void showView() {
        // The frame is disposed on close rather than ending the application, and is centred on the
        // parent component that opened it.
        JFrame frame = new JFrame("Calculo de Fondo: "+Configuration.get("nombre_caja"));
        frame.setContentPane(view.getContentPanel());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setLocationRelativeTo(parent);
        frame.setVisible(true);
    }

    private void fillTable() {
        FondoTableModel tableModel = view.getTableModel();
        // Rows are cleared first so that calling this again does not duplicate entries.
        tableModel.removeRows();

        for(CalculoFondo calculoFondo : calculoFondoDAO.findByCaja(caja)) {
            tableModel.addRow(calculoFondo);
        }
    }

    private void setupViewEvents() {
        // Enter in the valor field moves to the descripcion field, Enter in descripcion saves, and
        // Enter in the fondo field recomputes the summary. Each key stroke maps to a name in the
        // input map, which the action map resolves to an action.
        view.getValorField().getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "nextField");
        view.getDescripcionField().getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "save");
        view.getFondoField().getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "updateResumen");
        view.getValorField().getActionMap().put("nextField", new MoveToAction(view.getDescripcionField()));
        view.getDescripcionField().getActionMap().put("save", new GuardarAction());
        view.getFondoField().getActionMap().put("updateResumen", new UpdateResumenAction());

        // Selection changes toggle the edit and delete buttons, so they are enabled only while a
        // row is selected.
        view.getTable().getSelectionModel().addListSelectionListener(e -> updateButtonsEnabled());

        view.getGuardarButton().addActionListener(e -> guardarActionListener());
        view.getEditarButton().addActionListener(e -> editarActionListener());
        view.getEliminarButton().addActionListener(e -> eliminarActionListener());

        view.getTable().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent mouseEvent) {
                JTable table =(JTable) mouseEvent.getSource();
                // A double click on a selected row starts editing, the same as pressing the edit
                // button.
                if (mouseEvent.getClickCount() == 2 && table.getSelectedRow() != -1) {
                    editarActionListener();
                }
            }
        });
    }

    private void guardarActionListener() {
        // The description is trimmed before it is read, so leading or trailing blanks are not
        // stored.
        normalizeInput();

        int valor = view.getValorField().getValue();
        String descripcion = view.getDescripcionField().getText();

        if(editing) {
            editarCalculoFondo(valor, descripcion);
            editing = false;
        } else {
            guardarCalculoFondo(valor, descripcion);
        }

        // The summary is recomputed from the DAO after the insert or update, so the sum reflects
        // what was stored.
        updateResumen();
        cleanInput();
        resetFocus();
    }

    private void editarActionListener(){
        int selectedID = view.getTable().getSelectedRow();

        if(selectedID >= 0) {
            // The selected index is a view index, which can differ from the model index when the
            // table is sorted. It is converted through the row sorter, which must be set on the
            // table.
            int selectedModelID = view.getTable().getRowSorter().convertRowIndexToModel(selectedID);
            CalculoFondo calculoFondo = view.getTableModel().getCalculoFondo(selectedModelID);

            editingId =  selectedModelID;
            editingCalculoFondo = calculoFondo;
            editing = true;

            // Loads the entry's values into the input fields; nothing is stored until the user
            // saves.
            view.getValorField().setValue(calculoFondo.getValor());
            view.getDescripcionField().setText(calculoFondo.getDescripcion());
        }
    }

    private void eliminarActionListener() {
        int selectedID = view.getTable().getSelectedRow();

        if(selectedID >= 0) {
            int selectedModelID = view.getTable().getRowSorter().convertRowIndexToModel(selectedID);
            CalculoFondo calculoFondo = view.getTableModel().getCalculoFondo(selectedModelID);
            // The row is removed from the table model before the entry is deleted through the DAO.
            // Any pending edit is then dropped and the inputs are cleared.
            view.getTableModel().removeRow(selectedModelID);
            calculoFondoDAO.deleteCalculoFondo(calculoFondo);

            editing = false;
            cleanInput();
            updateResumen();
            updateButtonsEnabled();
            resetFocus();
        }
    }

    private void guardarCalculoFondo(int valor, String descripcion) {
        CalculoFondo calculoFondo = new CalculoFondo();
        calculoFondo.setValor(valor);
        calculoFondo.setDescripcion(descripcion);
        // The entry is tied to this controller's caja, so later findByCaja and total queries for
        // the same caja include it.
        calculoFondo.setCaja(caja);

        calculoFondoDAO.insertCalculoFondo(calculoFondo);

        view.getTableModel().addRow(calculoFondo);
    }

    private void editarCalculoFondo(int valor, String descripcion) {
        editingCalculoFondo.setValor(valor);
        editingCalculoFondo.setDescripcion(descripcion);
        // The same object that was read from the table is changed in place, updated through the
        // DAO and written back at the stored model index.
        editingCalculoFondo.setCaja(caja);

        calculoFondoDAO.updateCalculoFondo(editingCalculoFondo);
        view.getTableModel().setCalculoFondo(editingId, editingCalculoFondo);
    }

    private void updateButtonsEnabled() {
        if(view.getTable().getSelectedRow() >= 0) {
            view.getEliminarButton().setEnabled(true);
            view.getEditarButton().setEnabled(true);
        } else {
            view.getEliminarButton().setEnabled(false);
            view.getEditarButton().setEnabled(false);
        }
    }

    private void updateResumen(){
        int fondo = view.getFondoField().getValue();
        // The deposit is the stored total minus the fund typed in the fondo field. For example, a
        // total of 150000 with a fondo of 50000 shows a deposit of 100000, and a fondo larger than
        // the total gives a negative deposit.
        int suma = calculoFondoDAO.getTotalCalculoFondo(caja);
        view.getSumaField().setValue(suma);
        view.getDepositoField().setValue(suma-fondo);
    }

    private void cleanInput() {
        view.getValorField().setValue(0);
        view.getDescripcionField().setText("");
    }

    private void normalizeInput() {
        // A null text is replaced by an empty string first, so the trim below cannot fail on it.
        if(view.getDescripcionField().getText() == null) {
            view.getDescripcionField().setText("");
        }
        view.getDescripcionField().setText(view.getDescripcionField().getText().trim());
    }

    private void resetFocus(){
        // Focus returns to the valor field so the next entry can be typed right away.
        view.getValorField().requestFocus();
    }

    /**
     * Action bound to Enter in the descripcion field; it runs the same save path as the save
     * button.
     */
    private class GuardarAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            guardarActionListener();
        }
    }

    private class UpdateResumenAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            updateResumen();
        }
    }
}
