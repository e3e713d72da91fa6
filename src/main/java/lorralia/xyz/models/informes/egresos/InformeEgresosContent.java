/*
 * Flat, mutable row that holds plain values rather than references to Egreso or Caja, so it can be
 * listed and printed on its own.
 */
package lorralia.xyz.models.informes.egresos;

import java.time.LocalDate;

/**
 * Una linea del informe de egresos: un egreso con la fecha de su caja.
 */
public class InformeEgresosContent {

    /**
     * LocalDate keeps only the day, with no time of day or time zone.
     */
    private LocalDate fecha;
    private String nro;
    private String descripcion;
    /**
     * Same int type as Egreso.valor, so values copy across without conversion.
     */
    private int valor;

    public LocalDate getFecha() {
        return fecha;
    }

    public void setFecha(LocalDate fecha) {
        this.fecha = fecha;
    }

    public String getNro() {
        return nro;
    }

    public void setNro(String nro) {
        this.nro = nro;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        return "InformeEgresosContent{" +
                "fecha=" + fecha +
                ", nro='" + nro + '\'' +
                ", descripcion='" + descripcion + '\'' +
                ", valor=" + valor +
                '}';
    }
}
