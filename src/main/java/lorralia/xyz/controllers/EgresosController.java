/*
 * Manages the expense list of the current caja: a table of its stored egresos and one input form
 * used both to add new egresos and to edit a selected one. A save either inserts a new Egreso or
 * updates the one chosen through Editar or a double click, and keeps the table row and the store
 * in step. The editing fields hold that choice from the edit until the save; switching caja or
 * deleting a row clears it.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.data.DAOManager;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.egreso.Egreso;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;
import lorralia.xyz.models.tipo_egreso.TipoEgresoToStringWrapper;
import lorralia.xyz.views.EgresosView;
import lorralia.xyz.views.components.table_model.EgresosTableModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class EgresosController extends BaseController {
    private EgresosView view;
    /**
     * readInput ties each new or edited egreso to this caja.
     */
    private Caja caja = Caja.EMPTY;

    /**
     * Model row index, not view index, of the egreso being edited; it has meaning only while
     * editing is true.
     */
    private int editingId;
    private boolean editing;
    private Egreso editingEgreso;

    public EgresosController(EgresosView view) {
        this.view = view;
        // Types are loaded only here, once per controller.
        loadTipos();
        setupViewEvents();
        // No row is selected yet, so Editar and Eliminar start disabled.
        updateButtonsEnabled();
    }

    public void updateCaja(Caja caja) {
        this.caja = caja;
        // Dropping a pending edit stops a later save from moving the old caja's egreso into this
        // one, since readInput stamps the current caja.
        editing = false;
        cleanInput();
        fillTable();
    }

    private void loadTipos() {
        for (TipoEgreso tipoEgreso : DAOManager.getTipoEgresoDAO().getAll()) {
            view.getTipoCombo().addItem(new TipoEgresoToStringWrapper(tipoEgreso));
        }
    }

    private void fillTable() {
        EgresosTableModel tableModel = view.getTableModel();
        // Rows are cleared first, so switching caja does not append to the previous list.
        tableModel.removeRows();

        for (Egreso egreso : DAOManager.getEgresoDAO().getByCaja(caja)) {
            tableModel.addRow(egreso);
        }
    }

    private void setupViewEvents() {
        moveTo(view.getNroField(), view.getDescripcionField());
        moveTo(view.getDescripcionField(), view.getValorField());
        moveTo(view.getValorField(), view.getTipoCombo());
        doAction(view.getTipoCombo(), "guardar", KeyStroke.getKeyStroke("ENTER"), e -> guardarActionListener());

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
            readInput(editingEgreso);
            DAOManager.getEgresoDAO().update(editingEgreso);
            // The same object goes back into the row it came from, found by the model index saved
            // in editarActionListener.
            view.getTableModel().setEgreso(editingId, editingEgreso);
            editing = false;
        } else {
            Egreso egreso = new Egreso();
            readInput(egreso);
            DAOManager.getEgresoDAO().insert(egreso);
            view.getTableModel().addRow(egreso);
        }

        cleanInput();
        resetFocus();
    }

    private void editarActionListener() {
        int selectedID = view.getTable().getSelectedRow();

        if (selectedID >= 0) {
            // The table may be sorted, so the view row is mapped to its model row before the
            // egreso is read.
            int selectedModelID = view.getTable().getRowSorter().convertRowIndexToModel(selectedID);
            Egreso egreso = view.getTableModel().getEgreso(selectedModelID);

            editingId = selectedModelID;
            editingEgreso = egreso;
            editing = true;

            view.getNroField().setText(egreso.getNro());
            view.getDescripcionField().setText(egreso.getDescripcion());
            view.getValorField().setValue(egreso.getValor());
            selectTipo(egreso.getTipoEgreso());
            resetFocus();
        }
    }

    private void eliminarActionListener() {
        int selectedID = view.getTable().getSelectedRow();

        if (selectedID >= 0) {
            int selectedModelID = view.getTable().getRowSorter().convertRowIndexToModel(selectedID);
            Egreso egreso = view.getTableModel().getEgreso(selectedModelID);
            // The row leaves the table before the store delete; both use the egreso read just
            // above.
            view.getTableModel().removeRow(selectedModelID);
            DAOManager.getEgresoDAO().delete(egreso);

            // Ending edit mode stops a later save from updating the deleted egreso.
            editing = false;
            cleanInput();
            updateButtonsEnabled();
            resetFocus();
        }
    }

    private void readInput(Egreso egreso) {
        egreso.setNro(view.getNroField().getText().trim());
        egreso.setDescripcion(view.getDescripcionField().getText().trim());
        egreso.setValor(view.getValorField().getValue());
        egreso.setTipoEgreso((TipoEgreso) view.getTipoCombo().getSelectedItem());
        egreso.setCaja(caja);
    }

    private void selectTipo(TipoEgreso tipoEgreso) {
        JComboBox<TipoEgresoToStringWrapper> combo = view.getTipoCombo();
        for (int i = 0; i < combo.getItemCount(); i++) {
            // Ids are compared because the combo holds wrapper objects, not the egreso's own
            // TipoEgreso; if nothing matches, the selection stays as it was.
            if (combo.getItemAt(i).getId() == tipoEgreso.getId()) {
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
        // The type combo is not reset, so the last type stays selected for the next entry.
        view.getNroField().setText("");
        view.getDescripcionField().setText("");
        view.getValorField().setValue(0);
    }

    private void resetFocus() {
        view.getNroField().requestFocus();
    }
}
