/*
 * Holds one day of the monthly sales book. It carries the day's income totals for each income type
 * and, for each numbered document series, the lowest and highest document number seen that day.
 * SQLiteInformeLibroDeVentasContentDAO fills the totals in a first pass and the number ranges in a
 * second, so a range field stays null when the day has no row of that type. The getters and
 * setters do no checks, and toString lists every field for logging.
 */
package lorralia.xyz.models.informes.libro_de_ventas;

import java.time.LocalDate;

public class InformeLibroDeVentasContent {

    /**
     * Weekday from SQLite strftime %w on the date, from 0 for Sunday to 6 for Saturday; it is not
     * the day of the month.
     */
    private int dia;

    private LocalDate fecha;

    /**
     * Lowest number among the day's type 2 income rows, chosen with NaturalOrderComparator;
     * manualesFinal holds the highest.
     */
    private String manualesInicial;

    private String manualesFinal;

    /**
     * Sum of valor over the day's type 2 income rows, or 0 when there are none.
     */
    private int manuales;

    /**
     * Lowest and highest Z numbers from type 1 rows, kept apart from the plain numbers in
     * fiscalesInicial and fiscalesFinal.
     */
    private String fiscalesZInicial;

    private String fiscalesZFinal;

    private String fiscalesInicial;

    private String fiscalesFinal;

    /**
     * Sum of the day's type 1 income values.
     */
    private int fiscales;

    private String exentasInicial;

    private String exentasFinal;

    /**
     * Sum of type 5 income values.
     */
    private int exentas;

    /**
     * Sum of the type 1, 2 and 5 values only, so it equals fiscales + manuales + exentas, with
     * facturas and guias left out.
     */
    private int subTotal;

    /**
     * Number range from type 3 rows, kept by the same min and max rule as the other series.
     */
    private String facturasInicial;

    private String facturasFinal;

    /**
     * Sum of type 3 income values.
     */
    private int facturas;

    private String guiasInicial;

    private String guiasFinal;

    /**
     * Sum of type 4 income values.
     */
    private int guias;

    /**
     * Sum of every income value of the day of any type, so types outside 1 to 5 count here and in
     * no other column; for example 100 of type 1, 50 of type 3 and 20 of type 6 give subTotal 100
     * and total 170.
     */
    private int total;

    public int getDia() {
        return this.dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public LocalDate getFecha() {
        return this.fecha;
    }

    public void setFecha(LocalDate fecha) {
        this.fecha = fecha;
    }

    public String getManualesInicial() {
        return this.manualesInicial;
    }

    public void setManualesInicial(String manualesInicial) {
        this.manualesInicial = manualesInicial;
    }

    public String getManualesFinal() {
        return this.manualesFinal;
    }

    public void setManualesFinal(String manualesFinal) {
        this.manualesFinal = manualesFinal;
    }

    public int getManuales() {
        return this.manuales;
    }

    public void setManuales(int manuales) {
        this.manuales = manuales;
    }

    public String getFiscalesZInicial() {
        return this.fiscalesZInicial;
    }

    public void setFiscalesZInicial(String fiscalesZInicial) {
        this.fiscalesZInicial = fiscalesZInicial;
    }

    public String getFiscalesZFinal() {
        return this.fiscalesZFinal;
    }

    public void setFiscalesZFinal(String fiscalesZFinal) {
        this.fiscalesZFinal = fiscalesZFinal;
    }

    public String getFiscalesInicial() {
        return this.fiscalesInicial;
    }

    public void setFiscalesInicial(String fiscalesInicial) {
        this.fiscalesInicial = fiscalesInicial;
    }

    public String getFiscalesFinal() {
        return this.fiscalesFinal;
    }

    public void setFiscalesFinal(String fiscalesFinal) {
        this.fiscalesFinal = fiscalesFinal;
    }

    public int getFiscales() {
        return this.fiscales;
    }

    public void setFiscales(int fiscales) {
        this.fiscales = fiscales;
    }

    public String getExentasInicial() {
        return this.exentasInicial;
    }

    public void setExentasInicial(String exentasInicial) {
        this.exentasInicial = exentasInicial;
    }

    public String getExentasFinal() {
        return this.exentasFinal;
    }

    public void setExentasFinal(String exentasFinal) {
        this.exentasFinal = exentasFinal;
    }

    public int getExentas() {
        return this.exentas;
    }

    public void setExentas(int exentas) {
        this.exentas = exentas;
    }

    public int getSubTotal() {
        return this.subTotal;
    }

    public void setSubTotal(int sub_total) {
        this.subTotal = sub_total;
    }

    public String getFacturasInicial() {
        return this.facturasInicial;
    }

    public void setFacturasInicial(String facturasInicial) {
        this.facturasInicial = facturasInicial;
    }

    public String getFacturasFinal() {
        return this.facturasFinal;
    }

    public void setFacturasFinal(String facturasFinal) {
        this.facturasFinal = facturasFinal;
    }

    public int getFacturas() {
        return this.facturas;
    }

    public void setFacturas(int facturas) {
        this.facturas = facturas;
    }

    public String getGuiasInicial() {
        return this.guiasInicial;
    }

    public void setGuiasInicial(String guiasInicial) {
        this.guiasInicial = guiasInicial;
    }

    public String getGuiasFinal() {
        return this.guiasFinal;
    }

    public void setGuiasFinal(String guiasFinal) {
        this.guiasFinal = guiasFinal;
    }

    public int getGuias() {
        return this.guias;
    }

    public void setGuias(int guias) {
        this.guias = guias;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "InformeLibroDeVentasContent{" +
                "dia=" + this.dia +
                ", fecha=" + this.fecha +
                ", manualesInicial='" + this.manualesInicial + '\'' +
                ", manualesFinal='" + this.manualesFinal + '\'' +
                ", manuales=" + this.manuales +
                ", fiscalesZInicial='" + this.fiscalesZInicial + '\'' +
                ", fiscalesZFinal='" + this.fiscalesZFinal + '\'' +
                ", fiscalesInicial='" + this.fiscalesInicial + '\'' +
                ", fiscalesFinal='" + this.fiscalesFinal + '\'' +
                ", fiscales=" + this.fiscales +
                ", exentasInicial='" + this.exentasInicial + '\'' +
                ", exentasFinal='" + this.exentasFinal + '\'' +
                ", exentas=" + this.exentas +
                ", subTotal=" + this.subTotal +
                ", facturasInicial='" + this.facturasInicial + '\'' +
                ", facturasFinal='" + this.facturasFinal + '\'' +
                ", facturas=" + this.facturas +
                ", guiasInicial='" + this.guiasInicial + '\'' +
                ", guiasFinal='" + this.guiasFinal + '\'' +
                ", guias=" + this.guias +
                ", total=" + this.total +
                '}';
    }
}
