/*
 * Adapts a list of CalculoFondo lines to a two-column Swing table showing the formatted value and
 * the description. Each insert, removal, replacement or clear fires an event for just the rows it
 * touched, so the JTable repaints only those rows.
 */
package lorralia.xyz.views.components;

import lorralia.xyz.models.calculo_fondo.CalculoFondo;

import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class FondoTableModel extends AbstractTableModel {
    private String[] columns = {"Valor", "Descripcion"};

    private ArrayList<CalculoFondo> rows = new ArrayList<>();
    /**
     * Grouping follows the default locale, so under es-CL a value of 15000 shows as "15.000".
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
        switch (col) {
            case 0:
                return nf.format(rows.get(row).getValor());
            case 1:
                return rows.get(row).getDescripcion();
            default: return null;
        }
    }

    public void addRow(CalculoFondo calculoFondo) {
        rows.add(calculoFondo);
        // A new row always lands at the last index, so the event covers only size-1.
        fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    public void removeRow(int row) {
        rows.remove(row);
        fireTableRowsDeleted(row, row);
    }

    public void removeRows() {
        // The size is read before clearing so that the deleted range names the old rows; an empty
        // model fires no event.
        int rowCount = getRowCount();

        if (rowCount > 0) {
            rows.clear();
            fireTableRowsDeleted(0, rowCount - 1);
        }
    }

    public CalculoFondo getCalculoFondo(int row) {
        return rows.get(row);
    }

    /**
     * editingId is a row position, and that row must already exist.
     */
    public void setCalculoFondo(int editingId, CalculoFondo calculoFondo) {
        rows.set(editingId, calculoFondo);
        fireTableRowsUpdated(editingId, editingId);
    }
}
