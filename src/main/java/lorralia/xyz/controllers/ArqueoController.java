/*
 * Drives the cash-count screen for one caja. It loads the caja's stored cash by denomination and
 * its card, cheque and withdrawal totals into the view, saves edits back, and shows a summary that
 * compares what was handed in with recorded income. Switching caja goes through updateCaja; until
 * then the controller works on Caja.EMPTY and blank objects. A save writes both records before the
 * summary is recomputed, because the cash total is read back from the store rather than from the
 * fields.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.data.DAOManager;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.documentos.Documentos;
import lorralia.xyz.models.efectivo.Efectivo;
import lorralia.xyz.views.ArqueoView;

import javax.swing.KeyStroke;

public class ArqueoController extends BaseController {
    private ArqueoView view;
    private Caja caja = Caja.EMPTY;
    /**
     * Replaced on each updateCaja call; a blank Efectivo stands in when the caja has no stored
     * row.
     */
    private Efectivo efectivo = new Efectivo();
    private Documentos documentos = new Documentos();

    public ArqueoController(ArqueoView view) {
        this.view = view;
        setupViewEvents();
    }

    public void updateCaja(Caja caja) {
        this.caja = caja;
        efectivo = DAOManager.getEfectivoDAO().getByCaja(caja).orElseGet(Efectivo::new);
        documentos = DAOManager.getDocumentosDAO().getByCaja(caja).orElseGet(Documentos::new);
        fillEfectivo();
        fillDocumentos();
        updateResumen();
    }

    /**
     * Efectivo, documentos y egresos guardados de la caja contra lo que dicen sus ingresos.
     */
    public void updateResumen() {
        // The cash total comes from the store, while the document total is summed from the
        // in-memory object, so this must run after any save.
        int totalEfectivo = DAOManager.getEfectivoDAO().getTotalEfectivo(caja);
        int totalDocumentos = documentos.getTarjetas() + documentos.getCheques() + documentos.getRetiros();
        int totalEgresos = DAOManager.getEgresoDAO().getTotalEgreso(caja);
        // Example: cash 50000, documents 20000 and expenses 10000 give 80000 handed in; with 85000
        // of income the difference is -5000, a shortfall.
        int totalRendido = totalEfectivo + totalDocumentos + totalEgresos;
        int debeRendir = DAOManager.getIngresoDAO().getTotalIngreso(caja);

        view.getEfectivoField().setValue(totalEfectivo);
        view.getDocumentosField().setValue(totalDocumentos);
        view.getEgresosField().setValue(totalEgresos);
        view.getTotalRendidoField().setValue(totalRendido);
        view.getDebeRendirField().setValue(debeRendir);
        view.getDiferenciaField().setValue(totalRendido - debeRendir);
    }

    private void setupViewEvents() {
        // Fields are chained in denomination order and end at retiros, where ENTER saves.
        moveTo(view.getDiezField(), view.getCincuentaField());
        moveTo(view.getCincuentaField(), view.getCienField());
        moveTo(view.getCienField(), view.getQuinientosField());
        moveTo(view.getQuinientosField(), view.getMilField());
        moveTo(view.getMilField(), view.getDosMilField());
        moveTo(view.getDosMilField(), view.getCincoMilField());
        moveTo(view.getCincoMilField(), view.getDiezMilField());
        moveTo(view.getDiezMilField(), view.getVeinteMilField());
        moveTo(view.getVeinteMilField(), view.getTarjetasField());
        moveTo(view.getTarjetasField(), view.getChequesField());
        moveTo(view.getChequesField(), view.getRetirosField());
        doAction(view.getRetirosField(), "guardar", KeyStroke.getKeyStroke("ENTER"), e -> guardarActionListener());

        view.getGuardarButton().addActionListener(e -> guardarActionListener());
    }

    private void guardarActionListener() {
        efectivo.setDiez(view.getDiezField().getValue());
        efectivo.setCincuenta(view.getCincuentaField().getValue());
        efectivo.setCien(view.getCienField().getValue());
        efectivo.setQuinientos(view.getQuinientosField().getValue());
        efectivo.setMil(view.getMilField().getValue());
        efectivo.setDosMil(view.getDosMilField().getValue());
        efectivo.setCincoMil(view.getCincoMilField().getValue());
        efectivo.setDiezMil(view.getDiezMilField().getValue());
        efectivo.setVeinteMil(view.getVeinteMilField().getValue());
        DAOManager.getEfectivoDAO().update(efectivo);

        documentos.setTarjetas(view.getTarjetasField().getValue());
        documentos.setCheques(view.getChequesField().getValue());
        documentos.setRetiros(view.getRetirosField().getValue());
        DAOManager.getDocumentosDAO().update(documentos);

        // Refilling from the objects makes the fields show exactly what was just stored in them.
        fillEfectivo();
        fillDocumentos();
        updateResumen();
        // Returns to the first denomination, ready for the next count.
        view.getDiezField().requestFocus();
    }

    private void fillEfectivo() {
        view.getDiezField().setValue(efectivo.getDiez());
        view.getCincuentaField().setValue(efectivo.getCincuenta());
        view.getCienField().setValue(efectivo.getCien());
        view.getQuinientosField().setValue(efectivo.getQuinientos());
        view.getMilField().setValue(efectivo.getMil());
        view.getDosMilField().setValue(efectivo.getDosMil());
        view.getCincoMilField().setValue(efectivo.getCincoMil());
        view.getDiezMilField().setValue(efectivo.getDiezMil());
        view.getVeinteMilField().setValue(efectivo.getVeinteMil());
    }

    private void fillDocumentos() {
        view.getTarjetasField().setValue(documentos.getTarjetas());
        view.getChequesField().setValue(documentos.getCheques());
        view.getRetirosField().setValue(documentos.getRetiros());
    }
}
