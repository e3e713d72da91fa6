/*
 * Mutable bean with one count per denomination for a Caja; SQLiteEfectivoDAO maps each camelCase
 * field to a snake_case column, dosMil to dos_mil and so on, and its getTotalEfectivo multiplies
 * each count by the value the field is named after.
 */
package lorralia.xyz.models.efectivo;

import lorralia.xyz.models.caja.Caja;

/**
 * Cantidad de billetes y monedas de cada valor contados en una caja.
 */
public class Efectivo {

    /**
     * Stays 0 until SQLiteEfectivoDAO.insert writes the generated row id.
     */
    private int id;
    /**
     * Supplies caja_id on insert and update, so it has to be set before either is called.
     */
    private Caja caja;
    /**
     * Counts, not amounts: in the total, diez is weighted by 10, cincuenta by 50 and so on up to
     * veinteMil by 20000, so 3 diez and 2 mil add up to 30 + 2000 = 2030.
     */
    private int diez;
    private int cincuenta;
    private int cien;
    private int quinientos;
    private int mil;
    private int dosMil;
    private int cincoMil;
    private int diezMil;
    private int veinteMil;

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

    public int getDiez() {
        return diez;
    }

    public void setDiez(int diez) {
        this.diez = diez;
    }

    public int getCincuenta() {
        return cincuenta;
    }

    public void setCincuenta(int cincuenta) {
        this.cincuenta = cincuenta;
    }

    public int getCien() {
        return cien;
    }

    public void setCien(int cien) {
        this.cien = cien;
    }

    public int getQuinientos() {
        return quinientos;
    }

    public void setQuinientos(int quinientos) {
        this.quinientos = quinientos;
    }

    public int getMil() {
        return mil;
    }

    public void setMil(int mil) {
        this.mil = mil;
    }

    public int getDosMil() {
        return dosMil;
    }

    public void setDosMil(int dosMil) {
        this.dosMil = dosMil;
    }

    public int getCincoMil() {
        return cincoMil;
    }

    public void setCincoMil(int cincoMil) {
        this.cincoMil = cincoMil;
    }

    public int getDiezMil() {
        return diezMil;
    }

    public void setDiezMil(int diezMil) {
        this.diezMil = diezMil;
    }

    public int getVeinteMil() {
        return veinteMil;
    }

    public void setVeinteMil(int veinteMil) {
        this.veinteMil = veinteMil;
    }

    @Override
    public String toString() {
        // Includes the Caja's own toString, so logging an Efectivo also prints its caja.
        return "Efectivo{" +
                "id=" + id +
                ", caja=" + caja +
                ", diez=" + diez +
                ", cincuenta=" + cincuenta +
                ", cien=" + cien +
                ", quinientos=" + quinientos +
                ", mil=" + mil +
                ", dosMil=" + dosMil +
                ", cincoMil=" + cincoMil +
                ", diezMil=" + diezMil +
                ", veinteMil=" + veinteMil +
                '}';
    }
}
