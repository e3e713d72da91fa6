/*
 * Mutable holder of one day's cash-count amounts as whole-number ints, each 0 until set.
 * InformeResumenArqueoToExcel writes efectivo through egresos into columns C to G and debeRendir
 * into column I.
 */
package lorralia.xyz.informes;

public class ResumenArqueo {
    private int efectivo;
    private int cheques;
    private int tarjetaCredito;
    private int retiros;
    private int egresos;
    /**
     * The only amount left out of Rendido; the sheet subtracts it from that sum to get Diferencia.
     */
    private int debeRendir;

    public ResumenArqueo() {
    }

    public int getEfectivo() {
        return efectivo;
    }

    public void setEfectivo(int efectivo) {
        this.efectivo = efectivo;
    }

    public int getCheques() {
        return cheques;
    }

    public void setCheques(int cheques) {
        this.cheques = cheques;
    }

    public int getTarjetaCredito() {
        return tarjetaCredito;
    }

    public void setTarjetaCredito(int tarjetaCredito) {
        this.tarjetaCredito = tarjetaCredito;
    }

    public int getRetiros() {
        return retiros;
    }

    public void setRetiros(int retiros) {
        this.retiros = retiros;
    }

    public int getEgresos() {
        return egresos;
    }

    public void setEgresos(int egresos) {
        this.egresos = egresos;
    }

    public int getDebeRendir() {
        return debeRendir;
    }

    public void setDebeRendir(int debeRendir) {
        this.debeRendir = debeRendir;
    }

    /**
     * Prints all six amounts in declaration order.
     */
    @Override
    public String toString() {
        return "ResumenArqueo{" +
                "efectivo=" + efectivo +
                ", cheques=" + cheques +
                ", tarjetaCredito=" + tarjetaCredito +
                ", retiros=" + retiros +
                ", egresos=" + egresos +
                ", debeRendir=" + debeRendir +
                '}';
    }
}
