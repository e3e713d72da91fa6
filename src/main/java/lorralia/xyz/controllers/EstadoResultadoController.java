/*
 * Drives the monthly income-statement screen. Construction and every month or year change reload
 * the stored record for the selected month. If there is no record, an empty one is created and
 * inserted. The sales, general expenses, services, operating expenses and summary sections are
 * then filled from that record and from the month's income and expense totals. When an editable
 * field loses focus, its value is written into the in-memory record and the section total shifts
 * by the difference between old and new amounts. The summary is then recomputed from what the view
 * shows. The save button writes the record through the DAO, and the export button opens a
 * spreadsheet for the month.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.data.DAOManager;
import lorralia.xyz.informes.InformeEstadoResultado;
import lorralia.xyz.models.estado_resultado.EstadoResultado;
import lorralia.xyz.models.estado_resultado.EstadoResultadoDAO;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;
import lorralia.xyz.utils.SaveFile;
import lorralia.xyz.views.EstadoResultadoView;
import lorralia.xyz.views.listeners.FocusLostListener;

import java.time.YearMonth;
import java.util.Optional;

import org.apache.poi.ss.usermodel.Workbook;

public class EstadoResultadoController extends BaseController {
    private EstadoResultadoView view;
    /**
     * Record for the current month that every focus-lost handler mutates; it is replaced with
     * whatever the DAO returns on each month change, and edits reach storage only through
     * guardarListener.
     */
    private EstadoResultado estadoResultado;
    /**
     * Month taken from the view in updateMonth; every DAO total query and the export use it.
     */
    private YearMonth mes;

    public EstadoResultadoController(EstadoResultadoView view) {
        this.view = view;
        // Listeners are registered before the first load, and updateMonth then fills every field
        // for the month initially shown.
        setupViewEvents();
        updateMonth();
    }

    /**
     * Public entry point to reload the whole screen for the month currently selected in the view.
     */
    public void update() {
        updateMonth();
    }

    //=================================================================================================================
    //                   SETUP EVENTS
    //=================================================================================================================
    private void setupViewEvents() {
        // Both the month combo and the year spinner trigger a full reload, because either one
        // changes the YearMonth.
        view.getMonthCombo().addActionListener(e -> updateMonth());
        view.getYearSpinner().addChangeListener(e -> updateMonth());

        setupUpdateViewEvents();
        setupMovementViewEvents();

        view.getGuardarButton().addActionListener(e -> guardarListener());
        view.getExportarButton().addActionListener(e -> exportarListener());
    }

    /**
     * Each editable field recomputes only its own section on focus loss; every section update ends
     * in updateResumen, so the summary always follows.
     */
    private void setupUpdateViewEvents() {
        view.getGastosGeneralesCuentaCorrienteFactura().addFocusListener((FocusLostListener) e -> updateGastosGenerales());
        view.getGastosGeneralesCuentaCorrienteBoleta().addFocusListener((FocusLostListener) e -> updateGastosGenerales());
        view.getGastosGeneralesCuentaCorrienteSinRespaldo().addFocusListener((FocusLostListener) e -> updateGastosGenerales());

        view.getServiciosAgua().addFocusListener((FocusLostListener) e -> updateServicios());
        view.getServiciosLuz().addFocusListener((FocusLostListener) e -> updateServicios());
        view.getServiciosGas().addFocusListener((FocusLostListener) e -> updateServicios());
        view.getServiciosTelefono().addFocusListener((FocusLostListener) e -> updateServicios());
        view.getServiciosOtro().addFocusListener((FocusLostListener) e -> updateServicios());

        view.getGastosOperacionalesCostoVenta().addFocusListener((FocusLostListener) e -> updateGastosOperacionales());
        view.getGastosOperacionalesRemuneraciones().addFocusListener((FocusLostListener) e -> updateGastosOperacionales());
        view.getGastosOperacionalesFiniquitos().addFocusListener((FocusLostListener) e -> updateGastosOperacionales());
        view.getGastosOperacionalesAguinaldo().addFocusListener((FocusLostListener) e -> updateGastosOperacionales());
        view.getGastosOperacionalesBonos().addFocusListener((FocusLostListener) e -> updateGastosOperacionales());
        view.getGastosOperacionalesHonorariosContador().addFocusListener((FocusLostListener) e -> updateGastosOperacionales());
        view.getGastosOperacionalesArriendo().addFocusListener((FocusLostListener) e -> updateGastosOperacionales());

        // These two fields only trigger the summary, which is also where their values are copied
        // into the record.
        view.getResumenIVAFavor().addFocusListener((FocusLostListener) e -> updateResumen());
        view.getResumenPPM().addFocusListener((FocusLostListener) e -> updateResumen());
    }

    /**
     * Each editable field is handed to the inherited moveTo together with the next one in a fixed
     * sequence: operating expenses, then services, then the current-account general expenses,
     * ending at PPM and then IVA a favor.
     */
    private void setupMovementViewEvents() {
        moveTo(view.getGastosOperacionalesCostoVenta(), view.getGastosOperacionalesRemuneraciones());
        moveTo(view.getGastosOperacionalesRemuneraciones(), view.getGastosOperacionalesFiniquitos());
        moveTo(view.getGastosOperacionalesFiniquitos(), view.getGastosOperacionalesAguinaldo());
        moveTo(view.getGastosOperacionalesAguinaldo(), view.getGastosOperacionalesBonos());
        moveTo(view.getGastosOperacionalesBonos(), view.getGastosOperacionalesHonorariosContador());
        moveTo(view.getGastosOperacionalesHonorariosContador(), view.getGastosOperacionalesArriendo());
        moveTo(view.getGastosOperacionalesArriendo(), view.getServiciosAgua());
        moveTo(view.getServiciosAgua(), view.getServiciosLuz());
        moveTo(view.getServiciosLuz(), view.getServiciosGas());
        moveTo(view.getServiciosGas(), view.getServiciosTelefono());
        moveTo(view.getServiciosTelefono(), view.getServiciosOtro());
        moveTo(view.getServiciosOtro(), view.getGastosGeneralesCuentaCorrienteFactura());
        moveTo(view.getGastosGeneralesCuentaCorrienteFactura(), view.getGastosGeneralesCuentaCorrienteBoleta());
        moveTo(view.getGastosGeneralesCuentaCorrienteBoleta(), view.getGastosGeneralesCuentaCorrienteSinRespaldo());
        moveTo(view.getGastosGeneralesCuentaCorrienteSinRespaldo(), view.getResumenPPM());
        moveTo(view.getResumenPPM(), view.getResumenIVAFavor());
    }

    /**
     * The record was already inserted by updateMonth if it was new, so saving always goes through
     * update rather than insert.
     */
    private void guardarListener() {
        EstadoResultadoDAO dao = DAOManager.getEstadoResultadoDAO();
        dao.update(estadoResultado);
    }

    /**
     * Only the month is passed; the workbook is produced by InformeEstadoResultado, not from the
     * record held here.
     */
    private void exportarListener() {
        Workbook wb = new InformeEstadoResultado(mes).generarInforme();
        SaveFile.saveToTempFileAndOpen(wb, "estado_resultado");
    }
        

    //=================================================================================================================
    //                   WIDGET UPDATE
    //=================================================================================================================   
    private void updateMonth() {
        mes = view.getMonth();
        // If no record exists for the month, a blank one is created and inserted right away, so
        // simply viewing a month stores a row for it.
        Optional<EstadoResultado> optional = DAOManager.getEstadoResultadoDAO().getByMonth(mes);
        if (optional.isPresent()) {
            estadoResultado = optional.get();
        } else {
            estadoResultado = new EstadoResultado();
            estadoResultado.setMes(mes);
            DAOManager.getEstadoResultadoDAO().insert(estadoResultado);
        }
        // Order matters: fillResumen ends in updateResumen, which reads the section totals back
        // from the view, so every other section must be filled first.
        fillVentas();
        fillGastosGenerales();
        fillServicios();
        fillGastosOperacionales();
        fillResumen();
    }

    private void fillVentas() {
        int ventaBruta = DAOManager.getIngresoDAO().getTotalIngresoMes(mes);
        int ventaExentas = DAOManager.getIngresoDAO().getTotalExentasMes(mes);
        // Gross sales are treated as including 19% IVA: 119000 gives net 100000 and IVA 19000;
        // 1000 gives 840.34, rounded to 840, with IVA 160. Exempt sales are only added afterwards
        // and are not taken out of the gross figure.
        int ventaNeta = (int)Math.round(ventaBruta / 1.19);
        int ventaIVA = ventaBruta - ventaNeta;
        int ventaNetaYExentas = ventaExentas + ventaNeta;

        view.getVentaBrutaField().setValue(ventaBruta);
        view.getVentaIVAField().setValue(ventaIVA);
        view.getVentaNetaField().setValue(ventaNeta);
        view.getVentaExentasField().setValue(ventaExentas);
        view.getVentasNetaExentasField().setValue(ventaNetaYExentas);
    }

    private void fillGastosGenerales() {
        // Expense types are looked up by fixed names; a missing type falls back to
        // TipoEgreso.EMPTY, which is still passed to the monthly total query.
        TipoEgreso facturaGastosGenerales = DAOManager.getTipoEgresoDAO().getByNombre("Factura Gastos Generales").orElse(TipoEgreso.EMPTY);
        TipoEgreso gastoGeneralConBoleta = DAOManager.getTipoEgresoDAO().getByNombre("Gasto General Con Boleta").orElse(TipoEgreso.EMPTY);
        TipoEgreso gastoGeneralSinRespaldo = DAOManager.getTipoEgresoDAO().getByNombre("Gasto General Sin Respaldo").orElse(TipoEgreso.EMPTY);

        // Current-account amounts come from the editable record, while the cash amounts below are
        // summed from the month's recorded expenses of each type.
        int cuentaCorrienteFactura = estadoResultado.getCuentaCorrienteFactura();
        int cuentaCorrienteBoleta = estadoResultado.getCuentaCorrienteBoleta();
        int cuentaCorrienteSinRespaldo = estadoResultado.getCuentaCorrienteSinRespaldo();
        int efectivoFacturaGastosGenerales = DAOManager.getEgresoDAO().getTotalEgresoMesPorTipo(mes, facturaGastosGenerales);
        int efectivoGastoGeneralConBoleta = DAOManager.getEgresoDAO().getTotalEgresoMesPorTipo(mes, gastoGeneralConBoleta);
        int efectivoGastoGeneralSinRespaldo = DAOManager.getEgresoDAO().getTotalEgresoMesPorTipo(mes, gastoGeneralSinRespaldo);
        // This total of all six amounts is the baseline that updateGastosGenerales later adjusts
        // by difference, so the cash parts are not queried again.
        int gastoTotal = efectivoFacturaGastosGenerales +
                         efectivoGastoGeneralConBoleta + 
                         efectivoGastoGeneralSinRespaldo + 
                         cuentaCorrienteBoleta + 
                         cuentaCorrienteFactura + 
                         cuentaCorrienteSinRespaldo;

        view.getGastosGeneralesEfectivoFacturaField().setValue(efectivoFacturaGastosGenerales);
        view.getGastosGeneralesEfectivoBoletaField().setValue(efectivoGastoGeneralConBoleta);
        view.getGastosGeneralesEfectivoSinRespaldo().setValue(efectivoGastoGeneralSinRespaldo);

        view.getGastosGeneralesCuentaCorrienteFactura().setValue(cuentaCorrienteFactura);
        view.getGastosGeneralesCuentaCorrienteBoleta().setValue(cuentaCorrienteBoleta);
        view.getGastosGeneralesCuentaCorrienteSinRespaldo().setValue(cuentaCorrienteSinRespaldo);

        view.getGastosGeneralesTotal().setValue(gastoTotal);
    }

    private void fillGastosOperacionales() {
        // Part-time pay comes only from recorded expenses and has no editable field, so it stays
        // in the total unchanged when updateGastosOperacionales applies its difference.
        TipoEgreso  tipoPagoPartime = DAOManager.getTipoEgresoDAO().getByNombre("Pago Partime").orElse(TipoEgreso.EMPTY);
        int costoVenta = estadoResultado.getCostoVenta();
        int remuneraciones = estadoResultado.getRemuneraciones();
        int finiquitos = estadoResultado.getFiniquitos();
        int aguinaldo = estadoResultado.getAguinaldo();
        int bonosPersonal = estadoResultado.getBonosPersonal();
        int honorariosContador = estadoResultado.getHonorariosContador();
        int arriendo = estadoResultado.getArriendo();
        int partime = DAOManager.getEgresoDAO().getTotalEgresoMesPorTipo(mes, tipoPagoPartime);
        // Gross sales are queried again here to compute cost of sale as a share of sales.
        int ventaBruta = DAOManager.getIngresoDAO().getTotalIngresoMes(mes);
        int total = costoVenta + 
                    remuneraciones + 
                    finiquitos + 
                    aguinaldo + 
                    bonosPersonal + 
                    honorariosContador + 
                    arriendo +
                    partime;
        // With zero sales the share is forced to 0 instead of dividing by zero. For example,
        // costoVenta 300000 against ventaBruta 1000000 gives 30.0.
        double porcentajeCostoVenta = ventaBruta == 0 ? 0 : (double) costoVenta / ventaBruta * 100;

        view.getGastosOperacionalesCostoVenta().setValue(costoVenta);
        view.getGastosOperacionesPorcentajeCostoVenta().setValue(porcentajeCostoVenta);
        view.getGastosOperacionalesRemuneraciones().setValue(remuneraciones);
        view.getGastosOperacionalesFiniquitos().setValue(finiquitos);
        view.getGastosOperacionalesAguinaldo().setValue(aguinaldo);
        view.getGastosOperacionalesBonos().setValue(bonosPersonal);
        view.getGastosOperacionalesHonorariosContador().setValue(honorariosContador);
        view.getGastosOperacionalesArriendo().setValue(arriendo);
        view.getGastosOperacionalesPartime().setValue(partime);
        view.getGastosOperacionalesTotal().setValue(total);
    }

    /**
     * All five service amounts come from the record, so the total is simply their sum.
     */
    private void fillServicios() {
        int agua = estadoResultado.getAgua();
        int luz = estadoResultado.getLuz();
        int gas = estadoResultado.getGas();
        int telefono = estadoResultado.getTelefono();
        int otro = estadoResultado.getOtroServicio();
        int total = agua +
                    luz +
                    gas + 
                    telefono + 
                    otro;
        view.getServiciosAgua().setValue(agua);
        view.getServiciosLuz().setValue(luz);
        view.getServiciosGas().setValue(gas);
        view.getServiciosTelefono().setValue(telefono);
        view.getServiciosOtro().setValue(otro);
        view.getServiciosTotal().setValue(total);
    }

    private void fillResumen() {
        // PPM is a double rate, unlike the other integer amounts.
        double ppm = estadoResultado.getPpm();
        int aFavor = estadoResultado.getIvaFavor();
        view.getResumenPPM().setValue(ppm);
        view.getResumenIVAFavor().setValue(aFavor);
        // Recomputes the derived summary fields from the values just placed in the view.
        updateResumen();
    }

    private void updateGastosGenerales() {
        // Old amounts must be read from the record before the setters below overwrite them, and
        // the old total from the view, or the difference would be lost.
        int oldCuentaCorrienteFactura = estadoResultado.getCuentaCorrienteFactura();
        int oldCuentaCorrienteBoleta = estadoResultado.getCuentaCorrienteBoleta();
        int oldCuentaCorrienteSinRespaldo = estadoResultado.getCuentaCorrienteSinRespaldo();
        int oldTotal = view.getGastosGeneralesTotal().getValue();

        int cuentaCorrienteFactura = view.getGastosGeneralesCuentaCorrienteFactura().getValue();
        int cuentaCorrienteBoleta = view.getGastosGeneralesCuentaCorrienteBoleta().getValue();
        int cuentaCorrienteSinRespaldo = view.getGastosGeneralesCuentaCorrienteSinRespaldo().getValue();

        estadoResultado.setCuentaCorrienteFactura(cuentaCorrienteFactura);
        estadoResultado.setCuentaCorrienteBoleta(cuentaCorrienteBoleta);
        estadoResultado.setCuentaCorrienteSinRespaldo(cuentaCorrienteSinRespaldo);

        // Swaps the old current-account sum for the new one while keeping the cash parts. For
        // example, oldTotal 500 with an old sum of 200 and a new sum of 250 gives 550.
        int total = oldTotal - 
                (oldCuentaCorrienteFactura + oldCuentaCorrienteBoleta + oldCuentaCorrienteSinRespaldo) +
                (cuentaCorrienteFactura + cuentaCorrienteBoleta + cuentaCorrienteSinRespaldo);
        view.getGastosGeneralesTotal().setValue(total);
        updateResumen();
    }

    private void updateServicios() {
        // Same difference approach as the general expenses: old values are read before the record
        // is overwritten.
        int oldAgua = estadoResultado.getAgua();
        int oldLuz = estadoResultado.getLuz();
        int oldGas = estadoResultado.getGas();
        int oldTelefono = estadoResultado.getTelefono();
        int oldOtro = estadoResultado.getOtroServicio();
        int oldTotal = view.getServiciosTotal().getValue();

        int agua = view.getServiciosAgua().getValue();
        int luz = view.getServiciosLuz().getValue();
        int gas = view.getServiciosGas().getValue();
        int telefono = view.getServiciosTelefono().getValue();
        int otro = view.getServiciosOtro().getValue();

        estadoResultado.setAgua(agua);
        estadoResultado.setLuz(luz);
        estadoResultado.setGas(gas);
        estadoResultado.setTelefono(telefono);
        estadoResultado.setOtroServicio(otro);

        // Total becomes oldTotal minus the five old amounts plus the five new ones. It equals a
        // plain sum only if the shown total matched the record beforehand.
        int total = oldTotal - 
                (oldAgua + oldLuz + oldGas + oldTelefono + oldOtro) +
                (agua + luz + gas + telefono + otro);
        view.getServiciosTotal().setValue(total);
        updateResumen();
    }

    private void updateGastosOperacionales() {
        // Old values are captured before the setters; part-time pay is left out on both sides of
        // the difference, so its share of the total stays as filled.
        int oldCostoVenta = estadoResultado.getCostoVenta();
        int oldRemuneraciones = estadoResultado.getRemuneraciones();
        int oldFiniquitos = estadoResultado.getFiniquitos();
        int oldAguinaldo = estadoResultado.getAguinaldo();
        int oldBonos = estadoResultado.getBonosPersonal();
        int oldHonorarios = estadoResultado.getHonorariosContador();
        int oldArriendo = estadoResultado.getArriendo();
        int oldTotal = view.getGastosOperacionalesTotal().getValue();

        int costoVenta = view.getGastosOperacionalesCostoVenta().getValue();
        int remuneraciones = view.getGastosOperacionalesRemuneraciones().getValue();
        int finiquitos = view.getGastosOperacionalesFiniquitos().getValue();
        int aguinaldo = view.getGastosOperacionalesAguinaldo().getValue();
        int bonos = view.getGastosOperacionalesBonos().getValue();
        int honorarios = view.getGastosOperacionalesHonorariosContador().getValue();
        int arriendo = view.getGastosOperacionalesArriendo().getValue();

        // Gross sales are re-queried from the DAO here rather than read from the view's gross
        // field.
        int ventaBruta = DAOManager.getIngresoDAO().getTotalIngresoMes(mes);

        estadoResultado.setCostoVenta(costoVenta);
        estadoResultado.setRemuneraciones(remuneraciones);
        estadoResultado.setFiniquitos(finiquitos);
        estadoResultado.setAguinaldo(aguinaldo);
        estadoResultado.setBonosPersonal(bonos);
        estadoResultado.setHonorariosContador(honorarios);
        estadoResultado.setArriendo(arriendo);


        int total = oldTotal - (oldCostoVenta + 
                                oldRemuneraciones + 
                                oldFiniquitos + 
                                oldAguinaldo + 
                                oldBonos + 
                                oldHonorarios + 
                                oldArriendo) +
                (costoVenta +
                        remuneraciones +
                        finiquitos +
                        aguinaldo +
                        bonos +
                        honorarios +
                        arriendo);
        // Zero sales give 0 percent, as in fillGastosOperacionales.
        double porcentajeCostoVenta = ventaBruta == 0 ? 0 : (double) costoVenta / ventaBruta * 100;
        view.getGastosOperacionalesTotal().setValue(total);
        view.getGastosOperacionesPorcentajeCostoVenta().setValue(porcentajeCostoVenta);
        updateResumen();
    }

    /**
     * Every input is read from the view, so this depends on the fill and update methods having
     * already set the section totals and sales fields.
     */
    private void updateResumen() {
        int bruto = view.getVentaBrutaField().getValue();
        int totalGastosOperacionales = view.getGastosOperacionalesTotal().getValue();
        int totalGastosGenerales = view.getGastosGeneralesTotal().getValue();
        int totalServicios = view.getServiciosTotal().getValue();
        int netoExentas = view.getVentasNetaExentasField().getValue();
        int iva = view.getVentaIVAField().getValue();
        double ppm = view.getResumenPPM().getValue();
        int ivaFavor = view.getResumenIVAFavor().getValue();

        // Profit subtracts the three section totals from gross sales, which still include IVA.
        int utilidad = bruto - totalGastosGenerales - totalGastosOperacionales - totalServicios;
        // PPM is a percentage of net plus exempt sales: ppm 1.5 on 100000 gives 1500, rounded to
        // an integer.
        int ppmMes = (int) Math.round(ppm * netoExentas / 100);
        int IVAPPM = iva + ppmMes;
        // The amount to pay is monthly IVA plus PPM, less the IVA credit; the result is profit
        // minus that amount.
        int aPagar = IVAPPM - ivaFavor;
        int resultado = utilidad - aPagar;

        view.getResumenUtilidad().setValue(utilidad);
        view.getResumenPPMMes().setValue(ppmMes);
        view.getResumenIVAMes().setValue(iva);
        view.getResumenIVAPPM().setValue(IVAPPM);
        view.getResumenAPagar().setValue(aPagar);
        view.getResumenResultado().setValue(resultado);

        // The only place PPM and IVA a favor move from the view into the record, which is why
        // their focus handlers just call this method.
        estadoResultado.setPpm(ppm);
        estadoResultado.setIvaFavor(ivaFavor);
    }
    
}
