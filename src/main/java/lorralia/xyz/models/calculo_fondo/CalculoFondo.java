/*
 * Plain record of one amount with a description, linked to the Caja it belongs to; CalculoFondoDAO
 * lists, writes and totals these per caja.
 */
package lorralia.xyz.models.calculo_fondo;

import lorralia.xyz.models.caja.Caja;

public class CalculoFondo {

    private int id;
    /**
     * A whole-number amount, an int like the other money values in the controllers.
     */
    private int valor;
    private String descripcion;
    /**
     * Holds the whole Caja, not just its id; toString prints it nested.
     */
    private Caja caja;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Caja getCaja() {
        return caja;
    }

    public void setCaja(Caja caja) {
        this.caja = caja;
    }

    @Override
    public String toString() {
        return "CalculoFondo{" +
                "id=" + id +
                ", valor=" + valor +
                ", descripcion='" + descripcion + '\'' +
                ", caja=" + caja +
                '}';
    }
}
