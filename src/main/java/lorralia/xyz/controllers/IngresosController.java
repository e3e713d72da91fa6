/*
 * Manages the income list of the current caja: a table of its stored ingresos and a form with
 * value, type and the Z and document number ranges. The same form adds a new Ingreso or, after
 * Editar or a double click on a row, edits the chosen one. Guardar, or ENTER on the last number
 * field, picks insert or update from the editing flag. Deleting a row or switching caja ends any
 * edit, so a save never writes to a row that is gone or to another caja.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.data.DAOManager;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.ingreso.Ingreso;
import lorralia.xyz.models.tipo_ingreso.TipoIngreso;
import lorralia.xyz.models.tipo_ingreso.TipoIngresoToStringWrapper;
import lorralia.xyz.views.IngresosView;
import lorralia.xyz.views.components.table_model.IngresosTableModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class IngresosController extends BaseController {
    private IngresosView view;
    /**
     * Starts as Caja.EMPTY; readInput stamps every saved ingreso with whatever caja is current.
     */
    private Caja caja = Caja.EMPTY;

    /**
     * Model index of the edited row; it is set together with editingIngreso and is valid only
     * while editing is true.
     */
    private int editingId;
    private boolean editing;
    private Ingreso editingIngreso;

    public IngresosController(IngresosView view) {
        this.view = view;
        // The type combo is filled before any ingreso is selected into it by selectTipo.
        loadTipos();
        setupViewEvents();
        updateButtonsEnabled();
    }

    public void updateCaja(Caja caja) {
        this.caja = caja;
        // Leaving edit mode here keeps an edit started on one caja from being saved into the next.
        editing = false;
        cleanInput();
        fillTable();
    }

    private void loadTipos() {
        for (TipoIngreso tipoIngreso : DAOManager.getTipoIngresoDAO().getAll()) {
            view.getTipoCombo().addItem(new TipoIngresoToStringWrapper(tipoIngreso));
        }
    }

    private void fillTable() {
        IngresosTableModel tableModel = view.getTableModel();
        // Empties the model before reloading, so the table shows only the new caja's ingresos.
        tableModel.removeRows();

        for (Ingreso ingreso : DAOManager.getIngresoDAO().getByCaja(caja)) {
            tableModel.addRow(ingreso);
        }
    }

    private void setupViewEvents() {
        // Focus follows the form: value, type, the Z range, then the document range; ENTER on the
        // final number field saves.
        moveTo(view.getValorField(), view.getTipoCombo());
        moveTo(view.getTipoCombo(), view.getNroZInicialField());
        moveTo(view.getNroZInicialField(), view.getNroZFinalField());
        moveTo(view.getNroZFinalField(), view.getNroInicialField());
        moveTo(view.getNroInicialField(), view.getNroFinalField());
        doAction(view.getNroFinalField(), "guardar", KeyStroke.getKeyStroke("ENTER"), e -> guardarActionListener());

        view.getTable().getSelectionModel().addListSelectionListener(e -> updateButtonsEnabled());

        view.getGuardarButton().addActionListener(e -> guardarActionListener());
        view.getEditarButton().addActionListener(e -> editarActionListener());
        view.getEliminarButton().addActionListener(e -> eliminarActionListener());

        view.getTable().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent mouseEvent) {
                JTable table = (JTable) mouseEvent.getSource();
                if (mouseEvent.getClickCount() == 2 && table.getSelectedRow() != -1) {
                    editarActionListener();
                }
            }
        });
    }

    private void guardarActionListener() {
        if (editing) {
            readInput(editingIngreso);
            DAOManager.getIngresoDAO().update(editingIngreso);
            // The edited object is the one already in the table, so updating it in place and
            // refreshing its row keeps the store and the table in step.
            view.getTableModel().setIngreso(editingId, editingIngreso);
            editing = false;
        } else {
            Ingreso ingreso = new Ingreso();
            readInput(ingreso);
            DAOManager.getIngresoDAO().insert(ingreso);
            view.getTableModel().addRow(ingreso);
        }

        cleanInput();
        resetFocus();
    }

    private void editarActionListener() {
        int selectedID = view.getTable().getSelectedRow();

        if (selectedID >= 0) {
            // View row indices change with sorting; the table model and editingId both use the
            // model index.
            int selectedModelID = view.getTable().getRowSorter().convertRowIndexToModel(selectedID);
            Ingreso ingreso = view.getTableModel().getIngreso(selectedModelID);

            editingId = selectedModelID;
            editingIngreso = ingreso;
            editing = true;

            view.getValorField().setValue(ingreso.getValor());
            selectTipo(ingreso.getTipoIngreso());
            view.getNroZInicialField().setText(ingreso.getNroZInicial());
            view.getNroZFinalField().setText(ingreso.getNroZFinal());
            view.getNroInicialField().setText(ingreso.getNroInicial());
            view.getNroFinalField().setText(ingreso.getNroFinal());
            resetFocus();
        }
    }

    private void eliminarActionListener() {
        int selectedID = view.getTable().getSelectedRow();

        if (selectedID >= 0) {
            int selectedModelID = view.getTable().getRowSorter().convertRowIndexToModel(selectedID);
            Ingreso ingreso = view.getTableModel().getIngreso(selectedModelID);
            // Removal uses the model index, then the same ingreso object is deleted from the
            // store.
            view.getTableModel().removeRow(selectedModelID);
            DAOManager.getIngresoDAO().delete(ingreso);

            editing = false;
            cleanInput();
            updateButtonsEnabled();
            resetFocus();
        }
    }

    private void readInput(Ingreso ingreso) {
        ingreso.setValor(view.getValorField().getValue());
        ingreso.setTipoIngreso((TipoIngreso) view.getTipoCombo().getSelectedItem());
        ingreso.setNroZInicial(view.getNroZInicialField().getText().trim());
        ingreso.setNroZFinal(view.getNroZFinalField().getText().trim());
        ingreso.setNroInicial(view.getNroInicialField().getText().trim());
        ingreso.setNroFinal(view.getNroFinalField().getText().trim());
        ingreso.setCaja(caja);
    }

    private void selectTipo(TipoIngreso tipoIngreso) {
        JComboBox<TipoIngresoToStringWrapper> combo = view.getTipoCombo();
        for (int i = 0; i < combo.getItemCount(); i++) {
            // Matching by id finds the entry even though the combo holds wrapper objects; with no
            // match, the current selection stays.
            if (combo.getItemAt(i).getId() == tipoIngreso.getId()) {
                combo.setSelectedIndex(i);
            }
        }
    }

    private void updateButtonsEnabled() {
        boolean selected = view.getTable().getSelectedRow() >= 0;
        view.getEliminarButton().setEnabled(selected);
        view.getEditarButton().setEnabled(selected);
    }

    private void cleanInput() {
        // The type combo keeps its selection across saves.
        view.getValorField().setValue(0);
        view.getNroZInicialField().setText("");
        view.getNroZFinalField().setText("");
        view.getNroInicialField().setText("");
        view.getNroFinalField().setText("");
    }

    private void resetFocus() {
        // Focus returns to the value field, the first stop in the chain.
        view.getValorField().requestFocus();
    }
}
