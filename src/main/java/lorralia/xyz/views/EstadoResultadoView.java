package lorralia.xyz.views;

import lorralia.xyz.views.components.DoubleFormatedTextField;
import lorralia.xyz.views.components.IntegerFormatedTextField;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Insets;
import java.time.YearMonth;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

public class EstadoResultadoView {
    private JPanel contentPanel;
    private JComboBox<String> monthCombo;
    private JSpinner yearSpinner;
    private JButton guardarButton;
    private JButton exportarButton;
    private IntegerFormatedTextField ventaBrutaField;
    private IntegerFormatedTextField ventaIVAField;
    private IntegerFormatedTextField ventaNetaField;
    private IntegerFormatedTextField ventaExentasField;
    private IntegerFormatedTextField ventasNetaExentasField;
    private IntegerFormatedTextField gastosOperacionalesCostoVenta;
    private DoubleFormatedTextField gastosOperacionesPorcentajeCostoVenta;
    private IntegerFormatedTextField gastosOperacionalesRemuneraciones;
    private IntegerFormatedTextField gastosOperacionalesFiniquitos;
    private IntegerFormatedTextField gastosOperacionalesAguinaldo;
    private IntegerFormatedTextField gastosOperacionalesBonos;
    private IntegerFormatedTextField gastosOperacionalesHonorariosContador;
    private IntegerFormatedTextField gastosOperacionalesArriendo;
    private IntegerFormatedTextField gastosOperacionalesPartime;
    private IntegerFormatedTextField gastosOperacionalesTotal;
    private IntegerFormatedTextField resumenUtilidad;
    private DoubleFormatedTextField resumenPPM;
    private IntegerFormatedTextField resumenPPMMes;
    private IntegerFormatedTextField resumenIVAMes;
    private IntegerFormatedTextField resumenIVAPPM;
    private IntegerFormatedTextField resumenIVAFavor;
    private IntegerFormatedTextField resumenAPagar;
    private IntegerFormatedTextField resumenResultado;
    private IntegerFormatedTextField serviciosAgua;
    private IntegerFormatedTextField serviciosLuz;
    private IntegerFormatedTextField serviciosGas;
    private IntegerFormatedTextField serviciosTelefono;
    private IntegerFormatedTextField serviciosOtro;
    private IntegerFormatedTextField serviciosTotal;
    private IntegerFormatedTextField gastosGeneralesEfectivoFacturaField;
    private IntegerFormatedTextField gastosGeneralesEfectivoBoletaField;
    private IntegerFormatedTextField gastosGeneralesEfectivoSinRespaldo;
    private IntegerFormatedTextField gastosGeneralesCuentaCorrienteFactura;
    private IntegerFormatedTextField gastosGeneralesCuentaCorrienteBoleta;
    private IntegerFormatedTextField gastosGeneralesCuentaCorrienteSinRespaldo;
    private IntegerFormatedTextField gastosGeneralesTotal;

    public EstadoResultadoView() {
        $$$setupUI$$$();
        // Empieza en el mes actual; el año sin separador de miles
        YearMonth actual = YearMonth.now();
        monthCombo.setSelectedIndex(actual.getMonthValue() - 1);
        yearSpinner.setModel(new SpinnerNumberModel(actual.getYear(), 2000, 2100, 1));
        yearSpinner.setEditor(new JSpinner.NumberEditor(yearSpinner, "#"));
    }

    /**
     * @return el mes elegido en el combo y el spinner de año.
     */
    public YearMonth getMonth() {
        return YearMonth.of((Integer) yearSpinner.getValue(), monthCombo.getSelectedIndex() + 1);
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public JComboBox<String> getMonthCombo() {
        return monthCombo;
    }

    public JSpinner getYearSpinner() {
        return yearSpinner;
    }

    public JButton getGuardarButton() {
        return guardarButton;
    }

    public JButton getExportarButton() {
        return exportarButton;
    }

    public IntegerFormatedTextField getVentaBrutaField() {
        return ventaBrutaField;
    }

    public IntegerFormatedTextField getVentaIVAField() {
        return ventaIVAField;
    }

    public IntegerFormatedTextField getVentaNetaField() {
        return ventaNetaField;
    }

    public IntegerFormatedTextField getVentaExentasField() {
        return ventaExentasField;
    }

    public IntegerFormatedTextField getVentasNetaExentasField() {
        return ventasNetaExentasField;
    }

    public IntegerFormatedTextField getGastosOperacionalesCostoVenta() {
        return gastosOperacionalesCostoVenta;
    }

    public DoubleFormatedTextField getGastosOperacionesPorcentajeCostoVenta() {
        return gastosOperacionesPorcentajeCostoVenta;
    }

    public IntegerFormatedTextField getGastosOperacionalesRemuneraciones() {
        return gastosOperacionalesRemuneraciones;
    }

    public IntegerFormatedTextField getGastosOperacionalesFiniquitos() {
        return gastosOperacionalesFiniquitos;
    }

    public IntegerFormatedTextField getGastosOperacionalesAguinaldo() {
        return gastosOperacionalesAguinaldo;
    }

    public IntegerFormatedTextField getGastosOperacionalesBonos() {
        return gastosOperacionalesBonos;
    }

    public IntegerFormatedTextField getGastosOperacionalesHonorariosContador() {
        return gastosOperacionalesHonorariosContador;
    }

    public IntegerFormatedTextField getGastosOperacionalesArriendo() {
        return gastosOperacionalesArriendo;
    }

    public IntegerFormatedTextField getGastosOperacionalesPartime() {
        return gastosOperacionalesPartime;
    }

    public IntegerFormatedTextField getGastosOperacionalesTotal() {
        return gastosOperacionalesTotal;
    }

    public IntegerFormatedTextField getResumenUtilidad() {
        return resumenUtilidad;
    }

    public DoubleFormatedTextField getResumenPPM() {
        return resumenPPM;
    }

    public IntegerFormatedTextField getResumenPPMMes() {
        return resumenPPMMes;
    }

    public IntegerFormatedTextField getResumenIVAMes() {
        return resumenIVAMes;
    }

    public IntegerFormatedTextField getResumenIVAPPM() {
        return resumenIVAPPM;
    }

    public IntegerFormatedTextField getResumenIVAFavor() {
        return resumenIVAFavor;
    }

    public IntegerFormatedTextField getResumenAPagar() {
        return resumenAPagar;
    }

    public IntegerFormatedTextField getResumenResultado() {
        return resumenResultado;
    }

    public IntegerFormatedTextField getServiciosAgua() {
        return serviciosAgua;
    }

    public IntegerFormatedTextField getServiciosLuz() {
        return serviciosLuz;
    }

    public IntegerFormatedTextField getServiciosGas() {
        return serviciosGas;
    }

    public IntegerFormatedTextField getServiciosTelefono() {
        return serviciosTelefono;
    }

    public IntegerFormatedTextField getServiciosOtro() {
        return serviciosOtro;
    }

    public IntegerFormatedTextField getServiciosTotal() {
        return serviciosTotal;
    }

    public IntegerFormatedTextField getGastosGeneralesEfectivoFacturaField() {
        return gastosGeneralesEfectivoFacturaField;
    }

    public IntegerFormatedTextField getGastosGeneralesEfectivoBoletaField() {
        return gastosGeneralesEfectivoBoletaField;
    }

    public IntegerFormatedTextField getGastosGeneralesEfectivoSinRespaldo() {
        return gastosGeneralesEfectivoSinRespaldo;
    }

    public IntegerFormatedTextField getGastosGeneralesCuentaCorrienteFactura() {
        return gastosGeneralesCuentaCorrienteFactura;
    }

    public IntegerFormatedTextField getGastosGeneralesCuentaCorrienteBoleta() {
        return gastosGeneralesCuentaCorrienteBoleta;
    }

    public IntegerFormatedTextField getGastosGeneralesCuentaCorrienteSinRespaldo() {
        return gastosGeneralesCuentaCorrienteSinRespaldo;
    }

    public IntegerFormatedTextField getGastosGeneralesTotal() {
        return gastosGeneralesTotal;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        contentPanel = new JPanel();
        contentPanel.setLayout(new GridLayoutManager(4, 3, new Insets(10, 10, 10, 10), -1, -1));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 7, new Insets(0, 0, 0, 0), -1, -1));
        contentPanel.add(panel1, new GridConstraints(0, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JLabel label1 = new JLabel();
        label1.setText("Mes");
        panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        monthCombo = new JComboBox<>();
        final DefaultComboBoxModel<String> defaultComboBoxModel1 = new DefaultComboBoxModel<>();
        defaultComboBoxModel1.addElement("Enero");
        defaultComboBoxModel1.addElement("Febrero");
        defaultComboBoxModel1.addElement("Marzo");
        defaultComboBoxModel1.addElement("Abril");
        defaultComboBoxModel1.addElement("Mayo");
        defaultComboBoxModel1.addElement("Junio");
        defaultComboBoxModel1.addElement("Julio");
        defaultComboBoxModel1.addElement("Agosto");
        defaultComboBoxModel1.addElement("Septiembre");
        defaultComboBoxModel1.addElement("Octubre");
        defaultComboBoxModel1.addElement("Noviembre");
        defaultComboBoxModel1.addElement("Diciembre");
        monthCombo.setModel(defaultComboBoxModel1);
        panel1.add(monthCombo, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setText("Año");
        panel1.add(label2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        yearSpinner = new JSpinner();
        panel1.add(yearSpinner, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(80, -1), null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        guardarButton = new JButton();
        guardarButton.setText("Guardar");
        panel1.add(guardarButton, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        exportarButton = new JButton();
        exportarButton.setText("Exportar");
        panel1.add(exportarButton, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(6, 2, new Insets(0, 0, 0, 0), -1, -1));
        contentPanel.add(panel2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel2.setBorder(BorderFactory.createTitledBorder(null, "Ventas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label3 = new JLabel();
        label3.setText("Venta Bruta");
        panel2.add(label3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        ventaBrutaField = new IntegerFormatedTextField();
        ventaBrutaField.setEditable(false);
        panel2.add(ventaBrutaField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label4 = new JLabel();
        label4.setText("IVA");
        panel2.add(label4, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        ventaIVAField = new IntegerFormatedTextField();
        ventaIVAField.setEditable(false);
        panel2.add(ventaIVAField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label5 = new JLabel();
        label5.setText("Venta Neta");
        panel2.add(label5, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        ventaNetaField = new IntegerFormatedTextField();
        ventaNetaField.setEditable(false);
        panel2.add(ventaNetaField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label6 = new JLabel();
        label6.setText("Ventas Exentas");
        panel2.add(label6, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        ventaExentasField = new IntegerFormatedTextField();
        ventaExentasField.setEditable(false);
        panel2.add(ventaExentasField, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label7 = new JLabel();
        label7.setText("Neta + Exentas");
        panel2.add(label7, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        ventasNetaExentasField = new IntegerFormatedTextField();
        ventasNetaExentasField.setEditable(false);
        panel2.add(ventasNetaExentasField, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final Spacer spacer2 = new Spacer();
        panel2.add(spacer2, new GridConstraints(5, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(11, 2, new Insets(0, 0, 0, 0), -1, -1));
        contentPanel.add(panel3, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel3.setBorder(BorderFactory.createTitledBorder(null, "Gastos Operacionales", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label8 = new JLabel();
        label8.setText("Costo de Venta");
        panel3.add(label8, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosOperacionalesCostoVenta = new IntegerFormatedTextField();
        panel3.add(gastosOperacionalesCostoVenta, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label9 = new JLabel();
        label9.setText("% Costo de Venta");
        panel3.add(label9, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosOperacionesPorcentajeCostoVenta = new DoubleFormatedTextField();
        gastosOperacionesPorcentajeCostoVenta.setEditable(false);
        panel3.add(gastosOperacionesPorcentajeCostoVenta, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label10 = new JLabel();
        label10.setText("Remuneraciones");
        panel3.add(label10, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosOperacionalesRemuneraciones = new IntegerFormatedTextField();
        panel3.add(gastosOperacionalesRemuneraciones, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label11 = new JLabel();
        label11.setText("Finiquitos");
        panel3.add(label11, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosOperacionalesFiniquitos = new IntegerFormatedTextField();
        panel3.add(gastosOperacionalesFiniquitos, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label12 = new JLabel();
        label12.setText("Aguinaldo");
        panel3.add(label12, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosOperacionalesAguinaldo = new IntegerFormatedTextField();
        panel3.add(gastosOperacionalesAguinaldo, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label13 = new JLabel();
        label13.setText("Bonos Personal");
        panel3.add(label13, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosOperacionalesBonos = new IntegerFormatedTextField();
        panel3.add(gastosOperacionalesBonos, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label14 = new JLabel();
        label14.setText("Honorarios Contador");
        panel3.add(label14, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosOperacionalesHonorariosContador = new IntegerFormatedTextField();
        panel3.add(gastosOperacionalesHonorariosContador, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label15 = new JLabel();
        label15.setText("Arriendo");
        panel3.add(label15, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosOperacionalesArriendo = new IntegerFormatedTextField();
        panel3.add(gastosOperacionalesArriendo, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label16 = new JLabel();
        label16.setText("Pago Partime");
        panel3.add(label16, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosOperacionalesPartime = new IntegerFormatedTextField();
        gastosOperacionalesPartime.setEditable(false);
        panel3.add(gastosOperacionalesPartime, new GridConstraints(8, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label17 = new JLabel();
        label17.setText("Total");
        panel3.add(label17, new GridConstraints(9, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosOperacionalesTotal = new IntegerFormatedTextField();
        gastosOperacionalesTotal.setEditable(false);
        panel3.add(gastosOperacionalesTotal, new GridConstraints(9, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final Spacer spacer3 = new Spacer();
        panel3.add(spacer3, new GridConstraints(10, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new GridLayoutManager(9, 2, new Insets(0, 0, 0, 0), -1, -1));
        contentPanel.add(panel4, new GridConstraints(1, 2, 2, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel4.setBorder(BorderFactory.createTitledBorder(null, "Resumen", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label18 = new JLabel();
        label18.setText("Utilidad");
        panel4.add(label18, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        resumenUtilidad = new IntegerFormatedTextField();
        resumenUtilidad.setEditable(false);
        panel4.add(resumenUtilidad, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label19 = new JLabel();
        label19.setText("PPM %");
        panel4.add(label19, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        resumenPPM = new DoubleFormatedTextField();
        panel4.add(resumenPPM, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label20 = new JLabel();
        label20.setText("PPM del Mes");
        panel4.add(label20, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        resumenPPMMes = new IntegerFormatedTextField();
        resumenPPMMes.setEditable(false);
        panel4.add(resumenPPMMes, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label21 = new JLabel();
        label21.setText("IVA del Mes");
        panel4.add(label21, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        resumenIVAMes = new IntegerFormatedTextField();
        resumenIVAMes.setEditable(false);
        panel4.add(resumenIVAMes, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label22 = new JLabel();
        label22.setText("IVA + PPM");
        panel4.add(label22, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        resumenIVAPPM = new IntegerFormatedTextField();
        resumenIVAPPM.setEditable(false);
        panel4.add(resumenIVAPPM, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label23 = new JLabel();
        label23.setText("IVA a Favor");
        panel4.add(label23, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        resumenIVAFavor = new IntegerFormatedTextField();
        panel4.add(resumenIVAFavor, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label24 = new JLabel();
        label24.setText("A Pagar");
        panel4.add(label24, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        resumenAPagar = new IntegerFormatedTextField();
        resumenAPagar.setEditable(false);
        panel4.add(resumenAPagar, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label25 = new JLabel();
        label25.setText("Resultado");
        panel4.add(label25, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        resumenResultado = new IntegerFormatedTextField();
        resumenResultado.setEditable(false);
        panel4.add(resumenResultado, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final Spacer spacer4 = new Spacer();
        panel4.add(spacer4, new GridConstraints(8, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new GridLayoutManager(7, 2, new Insets(0, 0, 0, 0), -1, -1));
        contentPanel.add(panel5, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel5.setBorder(BorderFactory.createTitledBorder(null, "Servicios", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label26 = new JLabel();
        label26.setText("Agua");
        panel5.add(label26, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        serviciosAgua = new IntegerFormatedTextField();
        panel5.add(serviciosAgua, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label27 = new JLabel();
        label27.setText("Luz");
        panel5.add(label27, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        serviciosLuz = new IntegerFormatedTextField();
        panel5.add(serviciosLuz, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label28 = new JLabel();
        label28.setText("Gas");
        panel5.add(label28, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        serviciosGas = new IntegerFormatedTextField();
        panel5.add(serviciosGas, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label29 = new JLabel();
        label29.setText("Teléfono");
        panel5.add(label29, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        serviciosTelefono = new IntegerFormatedTextField();
        panel5.add(serviciosTelefono, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label30 = new JLabel();
        label30.setText("Otro");
        panel5.add(label30, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        serviciosOtro = new IntegerFormatedTextField();
        panel5.add(serviciosOtro, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label31 = new JLabel();
        label31.setText("Total");
        panel5.add(label31, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        serviciosTotal = new IntegerFormatedTextField();
        serviciosTotal.setEditable(false);
        panel5.add(serviciosTotal, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final Spacer spacer5 = new Spacer();
        panel5.add(spacer5, new GridConstraints(6, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JPanel panel6 = new JPanel();
        panel6.setLayout(new GridLayoutManager(8, 2, new Insets(0, 0, 0, 0), -1, -1));
        contentPanel.add(panel6, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel6.setBorder(BorderFactory.createTitledBorder(null, "Gastos Generales", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label32 = new JLabel();
        label32.setText("Efectivo Factura");
        panel6.add(label32, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosGeneralesEfectivoFacturaField = new IntegerFormatedTextField();
        gastosGeneralesEfectivoFacturaField.setEditable(false);
        panel6.add(gastosGeneralesEfectivoFacturaField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label33 = new JLabel();
        label33.setText("Efectivo Boleta");
        panel6.add(label33, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosGeneralesEfectivoBoletaField = new IntegerFormatedTextField();
        gastosGeneralesEfectivoBoletaField.setEditable(false);
        panel6.add(gastosGeneralesEfectivoBoletaField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label34 = new JLabel();
        label34.setText("Efectivo Sin Respaldo");
        panel6.add(label34, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosGeneralesEfectivoSinRespaldo = new IntegerFormatedTextField();
        gastosGeneralesEfectivoSinRespaldo.setEditable(false);
        panel6.add(gastosGeneralesEfectivoSinRespaldo, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label35 = new JLabel();
        label35.setText("Cta. Cte. Factura");
        panel6.add(label35, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosGeneralesCuentaCorrienteFactura = new IntegerFormatedTextField();
        panel6.add(gastosGeneralesCuentaCorrienteFactura, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label36 = new JLabel();
        label36.setText("Cta. Cte. Boleta");
        panel6.add(label36, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosGeneralesCuentaCorrienteBoleta = new IntegerFormatedTextField();
        panel6.add(gastosGeneralesCuentaCorrienteBoleta, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label37 = new JLabel();
        label37.setText("Cta. Cte. Sin Respaldo");
        panel6.add(label37, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosGeneralesCuentaCorrienteSinRespaldo = new IntegerFormatedTextField();
        panel6.add(gastosGeneralesCuentaCorrienteSinRespaldo, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final JLabel label38 = new JLabel();
        label38.setText("Total");
        panel6.add(label38, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        gastosGeneralesTotal = new IntegerFormatedTextField();
        gastosGeneralesTotal.setEditable(false);
        panel6.add(gastosGeneralesTotal, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, -1), null, 0, false));
        final Spacer spacer6 = new Spacer();
        panel6.add(spacer6, new GridConstraints(7, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final Spacer spacer7 = new Spacer();
        contentPanel.add(spacer7, new GridConstraints(3, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return contentPanel;
    }

}
