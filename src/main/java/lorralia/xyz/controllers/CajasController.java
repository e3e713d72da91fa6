/*
 * Runs the cash-box screen: a date picker selects the Caja for that day, and three cards
 * (ingresos, egresos, arqueo) show its data through their own controllers. On each date change,
 * updateCaja fetches or creates that day's Caja and passes the same instance to all three
 * sub-controllers. Construction order matters: the sub-controllers must exist before setUpDate
 * calls updateCaja, and the listeners must exist before pressInitialButton clicks.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.data.DAOManager;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.documentos.Documentos;
import lorralia.xyz.models.efectivo.Efectivo;
import lorralia.xyz.views.ArqueoView;
import lorralia.xyz.views.CajasView;
import lorralia.xyz.views.EgresosView;
import lorralia.xyz.views.IngresosView;

import java.awt.CardLayout;
import java.time.LocalDate;

public class CajasController {

    /**
     * Sub-controllers are created by the load methods and receive a new Caja from updateCaja on
     * every date change.
     */
    private CajasView view;
    private IngresosController ingresosController;
    private EgresosController egresosController;
    private ArqueoController arqueoController;

    public CajasController(CajasView view) {
        this.view = view;
        loadCardContents();
        setUpDate();
        setUpViewEvents();
        pressInitialButton();
    }

    public CajasView getView() {
        return view;
    }

    private void setUpDate() {
        // The date listener is registered later in setUpViewEvents, so setting today's date fires
        // nothing. The explicit updateCaja call loads the initial caja instead.
        view.getDatePicker().setDateToToday();
        updateCaja();
    }

    private void setUpViewEvents() {
        // Card names here must match the names used in the load methods.
        view.getEgresosButton().addActionListener(e -> {
            CardLayout layout = (CardLayout) view.getCardPanel().getLayout();
            layout.show(view.getCardPanel(), "EGRESOS");
        });
        view.getIngresosButton().addActionListener(e -> {
            CardLayout layout = (CardLayout) view.getCardPanel().getLayout();
            layout.show(view.getCardPanel(), "INGRESOS");
        });
        view.getArqueoButton().addActionListener(e -> {
            // The summary is recomputed before the card is shown, so edits made on other cards
            // since the last visit appear.
            arqueoController.updateResumen();
            CardLayout layout = (CardLayout) view.getCardPanel().getLayout();
            layout.show(view.getCardPanel(), "ARQUEO");
        });
        view.getDatePicker().addDateChangeListener(e -> updateCaja());
    }

    /**
     * If the DAO has no Caja for the date, a new one is inserted together with an Efectivo holding
     * 0 for every denomination and a Documentos holding 0 tarjetas, cheques and retiros.
     * Sub-controllers therefore always receive a caja that has both related records.
     */
    private void updateCaja() {
        LocalDate selectedDate = view.getDatePicker().getDate();

        // Creates the caja with zeroed efectivo and documentos if none exists for the date
        Caja caja = DAOManager.getCajaDAO().getByFecha(selectedDate).orElseGet(() -> {
            Caja c = new Caja();
            c.setFecha(selectedDate);
            // The caja is stored before the efectivo and documentos that reference it through
            // setCaja are inserted.
            DAOManager.getCajaDAO().insert(c);

            Efectivo efectivo = new Efectivo();
            efectivo.setCaja(c);
            efectivo.setDiez(0);
            efectivo.setCincuenta(0);
            efectivo.setCien(0);
            efectivo.setQuinientos(0);
            efectivo.setMil(0);
            efectivo.setDosMil(0);
            efectivo.setCincoMil(0);
            efectivo.setDiezMil(0);
            efectivo.setVeinteMil(0);
            DAOManager.getEfectivoDAO().insert(efectivo);

            Documentos documentos = new Documentos();
            documentos.setTarjetas(0);
            documentos.setCheques(0);
            documentos.setRetiros(0);
            documentos.setCaja(c);
            DAOManager.getDocumentosDAO().insert(documentos);

            return c;
        });
        // All three controllers share the same Caja instance.
        ingresosController.updateCaja(caja);
        egresosController.updateCaja(caja);
        arqueoController.updateCaja(caja);
    }

    /**
     * Egresos is added first, so CardLayout would show it initially; pressInitialButton then
     * switches to ingresos.
     */
    private void loadCardContents() {
        loadEgresosView();
        loadIngresosView();
        loadArqueoView();
    }

    private void loadIngresosView() {
        IngresosView ingresosView = new IngresosView();
        view.getCardPanel().add(ingresosView.getContentPanel(), "INGRESOS");
        ingresosController = new IngresosController(ingresosView);
    }

    private void loadEgresosView() {
        EgresosView egresosView = new EgresosView();
        view.getCardPanel().add(egresosView.getContentPanel(), "EGRESOS");
        egresosController = new EgresosController(egresosView);
    }

    private void loadArqueoView() {
        ArqueoView arqueoView = new ArqueoView();
        view.getCardPanel().add(arqueoView.getContentPanel(), "ARQUEO");
        arqueoController = new ArqueoController(arqueoView);
    }

    private void pressInitialButton() {
        // doClick fires the ingresos listener, which switches the card panel just as a real click
        // would.
        view.getIngresosButton().doClick();
    }
}
