/*
 * Mutable bean holding an integer valor, two pairs of start and end number strings, a TipoIngreso
 * and the Caja it belongs to.
 */
package lorralia.xyz.models.ingreso;

import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.tipo_ingreso.TipoIngreso;

public class Ingreso {

    /**
     * Java default 0 until something assigns an id.
     */
    private int id;
    private int valor;
    /**
     * All four number fields are Strings, so leading zeros and non-digit characters are kept
     * exactly as set and no numeric ordering applies.
     */
    private String nroZInicial;
    private String nroZFinal;
    private String nroInicial;
    private String nroFinal;
    /**
     * The setters store the given references, so changes made through them are seen by every
     * object pointing at the same TipoIngreso or Caja.
     */
    private TipoIngreso tipoIngreso;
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

    public String getNroZInicial() {
        return nroZInicial;
    }

    public void setNroZInicial(String nroZInicial) {
        this.nroZInicial = nroZInicial;
    }

    public String getNroZFinal() {
        return nroZFinal;
    }

    public void setNroZFinal(String nroZFinal) {
        this.nroZFinal = nroZFinal;
    }

    public String getNroInicial() {
        return nroInicial;
    }

    public void setNroInicial(String nroInicial) {
        this.nroInicial = nroInicial;
    }

    public String getNroFinal() {
        return nroFinal;
    }

    public void setNroFinal(String nroFinal) {
        this.nroFinal = nroFinal;
    }

    public TipoIngreso getTipoIngreso() {
        return tipoIngreso;
    }

    public void setTipoIngreso(TipoIngreso tipoIngreso) {
        this.tipoIngreso = tipoIngreso;
    }

    public Caja getCaja() {
        return caja;
    }

    public void setCaja(Caja caja) {
        this.caja = caja;
    }

    @Override
    public String toString() {
        // Nests the toString of tipoIngreso and caja, so printing an Ingreso prints both; a null
        // one shows as null.
        return "Ingreso{" +
                "id=" + id +
                ", valor=" + valor +
                ", nroZInicial='" + nroZInicial + '\'' +
                ", nroZFinal='" + nroZFinal + '\'' +
                ", nroInicial='" + nroInicial + '\'' +
                ", nroFinal='" + nroFinal + '\'' +
                ", tipoIngreso=" + tipoIngreso +
                ", caja=" + caja +
                '}';
    }
}
