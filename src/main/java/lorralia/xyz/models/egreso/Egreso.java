/*
 * Mutable bean for one egresos row: a number kept as text, a description, an integer valor, its
 * TipoEgreso and the Caja it belongs to, loaded and saved by SQLiteEgresoDAO.
 */
package lorralia.xyz.models.egreso;

import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;

public class Egreso {

    private int id;
    /**
     * Kept as a String, so leading zeros and non-digit characters are stored exactly as set.
     */
    private String nro;
    private String descripcion;
    private int valor;
    /**
     * SQLiteEgresoDAO reads getTipoEgreso().getId() and getCaja().getId() on insert and update, so
     * both references must be set before either call.
     */
    private TipoEgreso tipoEgreso;
    private Caja caja;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public TipoEgreso getTipoEgreso() {
        return tipoEgreso;
    }

    public void setTipoEgreso(TipoEgreso tipoEgreso) {
        this.tipoEgreso = tipoEgreso;
    }

    public Caja getCaja() {
        return caja;
    }

    public void setCaja(Caja caja) {
        this.caja = caja;
    }

    @Override
    public String toString() {
        return "Egreso{" +
                "id=" + id +
                ", nro='" + nro + '\'' +
                ", descripcion='" + descripcion + '\'' +
                ", valor=" + valor +
                ", tipoEgreso=" + tipoEgreso +
                ", caja=" + caja +
                '}';
    }
}
