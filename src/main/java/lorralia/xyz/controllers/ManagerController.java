/*
 * Assembles the main window's card panel and keeps its sub-controllers working on the cash box
 * (Caja) for the selected date. Four views are created, each panel is registered under a card
 * name, and each view gets its own controller. The buttons switch cards by those names. The date
 * picker drives updateCaja, which finds or creates the Caja for that date and hands it to the
 * ingresos, egresos and arqueo controllers; the informes controller is never given it. The
 * constructor's call order matters, because later steps use the controllers built first.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.data.DAOManager;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.documentos.Documentos;
import lorralia.xyz.models.efectivo.Efectivo;
import lorralia.xyz.views.ArqueoView;
import lorralia.xyz.views.EgresosView;
import lorralia.xyz.views.InformesView;
import lorralia.xyz.views.IngresosView;
import lorralia.xyz.views.ManagerView;

import java.awt.CardLayout;
import java.time.LocalDate;

public class ManagerController {

    private ManagerView view;
    private IngresosController ingresosController;
    private EgresosController egresosController;
    private ArqueoController arqueoController;
    private InformesController informesController;

    public ManagerController(ManagerView view) {
        this.view = view;
        // Controllers must exist before setUpDate, since updateCaja calls all three of them and
        // would throw a NullPointerException on unset fields.
        this.loadCardContents();
        this.setUpDate();
        this.setUpViewEvents();
        this.pressInitialButton();
    }

    private void setUpDate() {
        view.getDatePicker().setDateToToday();
        // The change listener is only attached later in setUpViewEvents, so setting today's date
        // does not fire it; this explicit call loads the first Caja.
        this.updateCaja();
    }

    private void setUpViewEvents() {
        view.getEgresosButton().addActionListener(e -> {
            // Card names shown here must match the strings used when the panels were added in the
            // load methods, or the card will not switch.
            CardLayout layout = (CardLayout) view.getCardPanel().getLayout();
            layout.show(view.getCardPanel(), "EGRESOS");
        });

        view.getIngresosButton().addActionListener(e -> {
            CardLayout layout = (CardLayout) view.getCardPanel().getLayout();
            layout.show(view.getCardPanel(), "INGRESOS");
        });

        view.getArqueoButton().addActionListener(e -> {
            // Arqueo is the only card whose controller is called on every showing, with
            // updateResumen running before the card becomes visible.
            arqueoController.updateResumen();
            CardLayout layout = (CardLayout) view.getCardPanel().getLayout();
            layout.show(view.getCardPanel(), "ARQUEO");
        });

        view.getInformesButton().addActionListener(e -> {
            CardLayout layout = (CardLayout) view.getCardPanel().getLayout();
            layout.show(view.getCardPanel(), "INFORMES");
        });

        view.getDatePicker().addDateChangeListener(e -> {
            updateCaja();
        });
    }
    
    private void updateCaja() {
        LocalDate selectedDate = view.getDatePicker().getDate();
        Caja caja = DAOManager.getCajaDAO().getByFecha(selectedDate).orElse(null);
        // No caja for this date yet: create it along with its default efectivo and documentos
        if (caja == null) {
            caja = new Caja();
            caja.setFecha(selectedDate);
            // The Caja is inserted first so that the default efectivo and documentos created next
            // are linked to a stored Caja.
            DAOManager.getCajaDAO().insert(caja);
            Efectivo efectivo = new Efectivo();
            efectivo.setCaja(caja);
            DAOManager.getEfectivoDAO().insert(efectivo);
            Documentos documentos = new Documentos();
            documentos.setCaja(caja);
            DAOManager.getDocumentosDAO().insert(documentos);
        }

        ingresosController.updateCaja(caja);
        egresosController.updateCaja(caja);
        arqueoController.updateCaja(caja);
    }

    private void loadCardContents() {
        loadEgresosView();
        loadIngresosView();
        loadArqueoView();
        loadInformesView();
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

    private void loadInformesView() {
        InformesView informesView = new InformesView();
        view.getCardPanel().add(informesView.getContentPanel(), "INFORMES");
        informesController = new InformesController(informesView);
    }

    private void pressInitialButton() {
        // doClick fires the listener registered above, so the window starts on the INGRESOS card.
        view.getIngresosButton().doClick();
    }

}
