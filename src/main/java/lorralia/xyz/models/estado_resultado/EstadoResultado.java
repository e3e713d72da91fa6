/*
 * Mutable record of one month's figures: a YearMonth mes plus integer amounts such as costoVenta,
 * remuneraciones, arriendo, agua and luz, and ppm held as a double. A shared EMPTY instance, built
 * once in the static initializer, is what SQLiteDetalleDAO compares against with == to skip the
 * database. equals, hashCode and toString each cover every field, so any new field has to be added
 * to all three to keep them consistent.
 */
package lorralia.xyz.models.estado_resultado;

import java.time.YearMonth;
import java.util.Objects;

public class EstadoResultado {

    /**
     * A single shared instance; calling a setter on it changes it for every piece of code that
     * compares against EMPTY.
     */
    public static final EstadoResultado EMPTY;

    static {
        EMPTY = new EstadoResultado();
        // Gives EMPTY a non-null mes of year 0, January; id and every amount keep their default 0
        // and ppm 0.0. The static block runs once when the class is first initialized.
        EMPTY.setMes(YearMonth.of(0, 1));
    }

    private int id;
    /**
     * Month the figures belong to; EstadoResultadoDAO.getByMonth looks records up by this value.
     */
    private YearMonth mes;
    private int costoVenta;
    private int cuentaCorrienteFactura;
    private int cuentaCorrienteBoleta;
    private int cuentaCorrienteSinRespaldo;
    private int remuneraciones;
    private int finiquitos;
    private int aguinaldo;
    private int bonosPersonal;
    private int honorariosContador;
    private int arriendo;
    private int agua;
    private int luz;
    private int gas;
    private int telefono;
    private int otroServicio;
    /**
     * The only floating-point field; the others are whole ints, so sums of them can overflow past
     * 2147483647 without warning.
     */
    private double ppm;
    private int ivaFavor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public YearMonth getMes() {
        return mes;
    }

    public void setMes(YearMonth mes) {
        this.mes = mes;
    }

    public int getCostoVenta() {
        return costoVenta;
    }

    public void setCostoVenta(int costoVenta) {
        this.costoVenta = costoVenta;
    }

    public int getCuentaCorrienteFactura() {
        return cuentaCorrienteFactura;
    }

    public void setCuentaCorrienteFactura(int cuentaCorrienteFactura) {
        this.cuentaCorrienteFactura = cuentaCorrienteFactura;
    }

    public int getCuentaCorrienteBoleta() {
        return cuentaCorrienteBoleta;
    }

    public void setCuentaCorrienteBoleta(int cuentaCorrienteBoleta) {
        this.cuentaCorrienteBoleta = cuentaCorrienteBoleta;
    }

    public int getCuentaCorrienteSinRespaldo() {
        return cuentaCorrienteSinRespaldo;
    }

    public void setCuentaCorrienteSinRespaldo(int cuentaCorrienteSinRespaldo) {
        this.cuentaCorrienteSinRespaldo = cuentaCorrienteSinRespaldo;
    }

    public int getRemuneraciones() {
        return remuneraciones;
    }

    public void setRemuneraciones(int remuneraciones) {
        this.remuneraciones = remuneraciones;
    }

    public int getFiniquitos() {
        return finiquitos;
    }

    public void setFiniquitos(int finiquitos) {
        this.finiquitos = finiquitos;
    }

    public int getAguinaldo() {
        return aguinaldo;
    }

    public void setAguinaldo(int aguinaldo) {
        this.aguinaldo = aguinaldo;
    }

    public int getBonosPersonal() {
        return bonosPersonal;
    }

    public void setBonosPersonal(int bonosPersonal) {
        this.bonosPersonal = bonosPersonal;
    }

    public int getHonorariosContador() {
        return honorariosContador;
    }

    public void setHonorariosContador(int honorariosContador) {
        this.honorariosContador = honorariosContador;
    }

    public int getArriendo() {
        return arriendo;
    }

    public void setArriendo(int arriendo) {
        this.arriendo = arriendo;
    }

    public int getAgua() {
        return agua;
    }

    public void setAgua(int agua) {
        this.agua = agua;
    }

    public int getLuz() {
        return luz;
    }

    public void setLuz(int luz) {
        this.luz = luz;
    }

    public int getGas() {
        return gas;
    }

    public void setGas(int gas) {
        this.gas = gas;
    }

    public int getTelefono() {
        return telefono;
    }

    public void setTelefono(int telefono) {
        this.telefono = telefono;
    }

    public int getOtroServicio() {
        return otroServicio;
    }

    public void setOtroServicio(int otroServicio) {
        this.otroServicio = otroServicio;
    }

    public double getPpm() {
        return ppm;
    }

    public void setPpm(double ppm) {
        this.ppm = ppm;
    }

    public int getIvaFavor() {
        return ivaFavor;
    }

    public void setIvaFavor(int ivaFavor) {
        this.ivaFavor = ivaFavor;
    }

    @Override
    public String toString() {
        return "EstadoResultado{" +
                "id=" + id +
                ", mes=" + mes +
                ", costoVenta=" + costoVenta +
                ", cuentaCorrienteFactura=" + cuentaCorrienteFactura +
                ", cuentaCorrienteBoleta=" + cuentaCorrienteBoleta +
                ", cuentaCorrienteSinRespaldo=" + cuentaCorrienteSinRespaldo +
                ", remuneraciones=" + remuneraciones +
                ", finiquitos=" + finiquitos +
                ", aguinaldo=" + aguinaldo +
                ", bonosPersonal=" + bonosPersonal +
                ", honorariosContador=" + honorariosContador +
                ", arriendo=" + arriendo +
                ", agua=" + agua +
                ", luz=" + luz +
                ", gas=" + gas +
                ", telefono=" + telefono +
                ", otroServicio=" + otroServicio +
                ", ppm=" + ppm +
                ", ivaFavor=" + ivaFavor +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EstadoResultado)) return false;
        EstadoResultado that = (EstadoResultado) o;
        // Compares all nineteen fields. A separately built object with EMPTY's values is equal to
        // EMPTY here but fails the == check SQLiteDetalleDAO uses. ppm goes through
        // Double.compare, so two NaN values count as equal while 0.0 and -0.0 do not.
        return id == that.id && costoVenta == that.costoVenta && cuentaCorrienteFactura == that.cuentaCorrienteFactura && cuentaCorrienteBoleta == that.cuentaCorrienteBoleta && cuentaCorrienteSinRespaldo == that.cuentaCorrienteSinRespaldo && remuneraciones == that.remuneraciones && finiquitos == that.finiquitos && aguinaldo == that.aguinaldo && bonosPersonal == that.bonosPersonal && honorariosContador == that.honorariosContador && arriendo == that.arriendo && agua == that.agua && luz == that.luz && gas == that.gas && telefono == that.telefono && otroServicio == that.otroServicio && Double.compare(that.ppm, ppm) == 0 && ivaFavor == that.ivaFavor && Objects.equals(mes, that.mes);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes ppm as a Double, whose hash agrees with the Double.compare test in
        // equals, keeping equal objects on equal hashes.
        return Objects.hash(id, mes, costoVenta, cuentaCorrienteFactura, cuentaCorrienteBoleta, cuentaCorrienteSinRespaldo, remuneraciones, finiquitos, aguinaldo, bonosPersonal, honorariosContador, arriendo, agua, luz, gas, telefono, otroServicio, ppm, ivaFavor);
    }
}
