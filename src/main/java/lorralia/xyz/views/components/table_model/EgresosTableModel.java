/*
 * Presents Egreso records as a four-column Swing table: number, description, value with
 * default-locale grouping, and type name. Listeners are told about every insert, removal,
 * replacement and clear on the backing list, each event naming only the affected rows.
 */
package lorralia.xyz.views.components.table_model;

import lorralia.xyz.models.egreso.Egreso;

import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class EgresosTableModel extends AbstractTableModel {
    private String[] columns = {"N°", "Descripcion", "Valor", "Tipo"};

    private ArrayList<Egreso> rows = new ArrayList<>();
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
                return rows.get(row).getNro();
            case 1:
                return rows.get(row).getDescripcion();
            case 2:
                return nf.format(rows.get(row).getValor());
            case 3:
                // Every Egreso shown must have a TipoEgreso set, because its name is read
                // directly.
                return rows.get(row).getTipoEgreso().getNombre();
            default: return null;
        }
    }

    public void addRow(Egreso egreso) {
        rows.add(egreso);
        // Appended rows always occupy the last index, so the event covers only size-1.
        fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    public void removeRow(int row) {
        rows.remove(row);
        fireTableRowsDeleted(row, row);
    }

    public void removeRows() {
        // The size is captured before clearing so that the deleted range covers the old rows; an
        // empty list fires nothing.
        int rowCount = getRowCount();

        if (rowCount > 0) {
            rows.clear();
            fireTableRowsDeleted(0, rowCount - 1);
        }
    }

    public Egreso getEgreso(int row) {
        return rows.get(row);
    }

    /**
     * editingId is a row position and must be in range, or the list throws
     * IndexOutOfBoundsException.
     */
    public void setEgreso(int editingId, Egreso egreso) {
        rows.set(editingId, egreso);
        fireTableRowsUpdated(editingId, editingId);
    }
}
