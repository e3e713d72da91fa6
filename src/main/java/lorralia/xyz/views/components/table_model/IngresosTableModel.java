/*
 * A Swing table model backed by a list of Ingreso objects. The row-changing methods fire the
 * matching table event after each change so an attached JTable refreshes. Column indexes map the
 * header array onto the getValueAt switch.
 */
package lorralia.xyz.views.components.table_model;

import lorralia.xyz.models.ingreso.Ingreso;

import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class IngresosTableModel extends AbstractTableModel {
    /**
     * The order must match the cases in getValueAt; adding a header needs a matching case, or that
     * column shows null.
     */
    private String[] columns = {"Valor", "N° Z Inicial", "N° Z Final", "N° Inicial", "N° Final", "Tipo"};

    private ArrayList<Ingreso> rows = new ArrayList<>();
    /**
     * Uses the default locale's grouping for the Valor column.
     */
    private NumberFormat nf = NumberFormat.getIntegerInstance();


    @Override
    public String getColumnName(int col) {
        return columns[col];
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public Object getValueAt(int row, int col) {
        switch (col){
            case 0:
                // Only column 0 is pre-formatted into a String; the other columns return the raw
                // values.
                return nf.format(rows.get(row).getValor());
            case 1:
                return rows.get(row).getNroZInicial();
            case 2:
                return rows.get(row).getNroZFinal();
            case 3:
                return rows.get(row).getNroInicial();
            case 4:
                return rows.get(row).getNroFinal();
            case 5:
                return rows.get(row).getTipoIngreso().getNombre();
            default: return null;
        }
    }

    public void addRow(Ingreso ingreso) {
        rows.add(ingreso);
        // Fired after the add, so the new row's index is size minus one.
        fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    public void removeRow(int row) {
        rows.remove(row);
        // An out-of-range row throws from the list before any event is fired.
        fireTableRowsDeleted(row, row);
    }

    public void removeRows() {
        int rowCount = getRowCount();

        // The guard skips firing a deletion range from 0 to -1 when the list is already empty.
        if (rowCount > 0) {
            rows.clear();
            fireTableRowsDeleted(0, rowCount - 1);
        }
    }

    public Ingreso getIngreso(int row) {
        return rows.get(row);
    }

    /**
     * editingId is a position in the row list, not an Ingreso id; the row is replaced in place and
     * only that row is reported as updated.
     */
    public void setIngreso(int editingId, Ingreso ingreso) {
        rows.set(editingId, ingreso);
        fireTableRowsUpdated(editingId, editingId);
    }
}
