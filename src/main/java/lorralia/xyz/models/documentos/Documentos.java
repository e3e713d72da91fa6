/*
 * Mutable bean whose fields map one-to-one onto the columns of the documentos table that
 * SQLiteDocumentosDAO reads and writes.
 */
package lorralia.xyz.models.documentos;

import lorralia.xyz.models.caja.Caja;

/**
 * Tarjetas, cheques y retiros rendidos en una caja.
 */
public class Documentos {

    /**
     * One shared instance with id 0, zero counts and a null caja; because the setters are public,
     * a change made to it is seen by every holder of the reference.
     */
    public static final Documentos EMPTY = new Documentos();

    /**
     * Stays 0 until SQLiteDocumentosDAO.insert stores the generated row id here.
     */
    private int id;
    private Caja caja;
    private int tarjetas;
    private int cheques;
    private int retiros;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Caja getCaja() {
        return caja;
    }

    public void setCaja(Caja caja) {
        this.caja = caja;
    }

    public int getTarjetas() {
        return tarjetas;
    }

    public void setTarjetas(int tarjetas) {
        this.tarjetas = tarjetas;
    }

    public int getCheques() {
        return cheques;
    }

    public void setCheques(int cheques) {
        this.cheques = cheques;
    }

    public int getRetiros() {
        return retiros;
    }

    public void setRetiros(int retiros) {
        this.retiros = retiros;
    }

    @Override
    public String toString() {
        return "Documentos{" +
                "id=" + id +
                ", caja=" + caja +
                ", tarjetas=" + tarjetas +
                ", cheques=" + cheques +
                ", retiros=" + retiros +
                '}';
    }
}
