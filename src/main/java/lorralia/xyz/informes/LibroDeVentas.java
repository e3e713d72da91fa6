/*
 * Mutable record of one day's sales-book figures: a day number and a date, plus five document
 * groups (manuales, fiscales, exentas, facturas, guias). Each group has an initial and a final
 * value kept as text and an int count, and fiscalesZ has an extra initial/final text pair. Values
 * are only stored and returned: no setter validates, converts or derives anything, so keeping
 * counts and ranges consistent is left to whoever fills the object.
 */
package lorralia.xyz.informes;

import java.time.LocalDate;

/**
 * Until set, the int fields hold 0 and the date and String fields hold null.
 */
public class LibroDeVentas {
    /**
     * dia and fecha are stored separately; nothing ties this number to the day of the LocalDate.
     */
    private int dia;
    private LocalDate fecha;

    /**
     * Kept as String, so leading zeros or non-numeric text stay exactly as given and no arithmetic
     * is done on them.
     */
    private String manualesInicial;
    private String manualesFinal;
    /**
     * The count is held apart from the initial and final text; the class never computes it from
     * them.
     */
    private int manuales;


    /**
     * This pair has no matching count field, unlike the other groups.
     */
    private String fiscalesZInicial;
    private String fiscalesZFinal;

    private String fiscalesInicial;
    private String fiscalesFinal;
    private int fiscales;


    private String exentasInicial;
    private String exentasFinal;
    private int exentas;

    private String facturasInicial;
    private String facturasFinal;
    private int facturas;

    private String guiasInicial;
    private String guiasFinal;
    private int guias;



    /**
     * The no-argument constructor leaves every field at its default, so instances are filled
     * through the setters.
     */
    public LibroDeVentas() {
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public LocalDate getFecha() {
        return fecha;
    }

    public void setFecha(LocalDate fecha) {
        this.fecha = fecha;
    }

    public String getManualesInicial() {
        return manualesInicial;
    }

    public void setManualesInicial(String manualesInicial) {
        this.manualesInicial = manualesInicial;
    }

    public String getManualesFinal() {
        return manualesFinal;
    }

    public void setManualesFinal(String manualesFinal) {
        this.manualesFinal = manualesFinal;
    }

    public int getManuales() {
        return manuales;
    }

    public void setManuales(int manuales) {
        this.manuales = manuales;
    }

    public String getFiscalesZInicial() {
        return fiscalesZInicial;
    }

    public void setFiscalesZInicial(String fiscalesZInicial) {
        this.fiscalesZInicial = fiscalesZInicial;
    }

    public String getFiscalesZFinal() {
        return fiscalesZFinal;
    }

    public void setFiscalesZFinal(String fiscalesZFinal) {
        this.fiscalesZFinal = fiscalesZFinal;
    }

    public String getFiscalesInicial() {
        return fiscalesInicial;
    }

    public void setFiscalesInicial(String fiscalesInicial) {
        this.fiscalesInicial = fiscalesInicial;
    }

    public String getFiscalesFinal() {
        return fiscalesFinal;
    }

    public void setFiscalesFinal(String fiscalesFinal) {
        this.fiscalesFinal = fiscalesFinal;
    }

    public int getFiscales() {
        return fiscales;
    }

    public void setFiscales(int fiscales) {
        this.fiscales = fiscales;
    }

    public String getExentasInicial() {
        return exentasInicial;
    }

    public void setExentasInicial(String exentasInicial) {
        this.exentasInicial = exentasInicial;
    }

    public String getExentasFinal() {
        return exentasFinal;
    }

    public void setExentasFinal(String exentasFinal) {
        this.exentasFinal = exentasFinal;
    }

    public int getExentas() {
        return exentas;
    }

    public void setExentas(int exentas) {
        this.exentas = exentas;
    }

    public String getFacturasInicial() {
        return facturasInicial;
    }

    public void setFacturasInicial(String facturasInicial) {
        this.facturasInicial = facturasInicial;
    }

    public String getFacturasFinal() {
        return facturasFinal;
    }

    public void setFacturasFinal(String facturasFinal) {
        this.facturasFinal = facturasFinal;
    }

    public int getFacturas() {
        return facturas;
    }

    public void setFacturas(int facturas) {
        this.facturas = facturas;
    }

    public String getGuiasInicial() {
        return guiasInicial;
    }

    public void setGuiasInicial(String guiasInicial) {
        this.guiasInicial = guiasInicial;
    }

    public String getGuiasFinal() {
        return guiasFinal;
    }

    public void setGuiasFinal(String guiasFinal) {
        this.guiasFinal = guiasFinal;
    }

    public int getGuias() {
        return guias;
    }

    public void setGuias(int guias) {
        this.guias = guias;
    }

    /**
     * Prints every field in declaration order, with String values inside single quotes; an unset
     * String prints as 'null' (for example manualesInicial='null') and an unset int prints as 0.
     */
    @Override
    public String toString() {
        return "LibroDeVentas{" +
                "dia=" + dia +
                ", fecha=" + fecha +
                ", manualesInicial='" + manualesInicial + '\'' +
                ", manualesFinal='" + manualesFinal + '\'' +
                ", manuales=" + manuales +
                ", fiscalesZInicial='" + fiscalesZInicial + '\'' +
                ", fiscalesZFinal='" + fiscalesZFinal + '\'' +
                ", fiscalesInicial='" + fiscalesInicial + '\'' +
                ", fiscalesFinal='" + fiscalesFinal + '\'' +
                ", fiscales=" + fiscales +
                ", exentasInicial='" + exentasInicial + '\'' +
                ", exentasFinal='" + exentasFinal + '\'' +
                ", exentas=" + exentas +
                ", facturasInicial='" + facturasInicial + '\'' +
                ", facturasFinal='" + facturasFinal + '\'' +
                ", facturas=" + facturas +
                ", guiasInicial='" + guiasInicial + '\'' +
                ", guiasFinal='" + guiasFinal + '\'' +
                ", guias=" + guias +
                '}';
    }
}
