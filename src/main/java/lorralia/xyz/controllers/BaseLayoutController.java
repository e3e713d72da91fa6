/*
 * Fills the base layout's two card panels. The side panel holds the main and informes sidebars,
 * and the main panel holds the cajas and estado resultado screens; each view is paired with its
 * own controller. Sidebar buttons then switch which card each panel shows. The constructor order
 * is required: setupViewEvents reads the sub-controllers that the load methods create, so running
 * it first would throw a NullPointerException.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.views.BaseLayout;
import lorralia.xyz.views.CajasView;
import lorralia.xyz.views.EstadoResultadoView;
import lorralia.xyz.views.InformesSideBar;
import lorralia.xyz.views.MainSideBar;

import java.awt.CardLayout;

public class BaseLayoutController extends BaseController {

    /**
     * Each card name must match both the name used when adding to a panel and the one passed to
     * show. CardLayout ignores a show with an unknown name.
     */
    private final String MAIN_SIDEBAR = "MAIN";
    private final String INFORMES_SIDEBAR = "INFORMES";
    private final String CAJAS_MAIN = "CAJAS";
    private final String ESTADO_RESULTADO_MAIN = "ESTADO_RESULTADO";

    private BaseLayout baseLayoutView;

    private MainSideBarController mainSideBarController;
    private InformesSideBarController informesSideBarController;
    private CajasController cajasController;
    private EstadoResultadoController estadoResultadoController;

    public BaseLayoutController(BaseLayout baseLayoutView) {
        this.baseLayoutView = baseLayoutView;
        loadSideBarContents();
        loadMainPanelContents();
        setupViewEvents();
    }

    private void setupViewEvents() {
        // These casts require both BaseLayout panels to use a CardLayout; any other layout manager
        // throws a ClassCastException here.
        CardLayout sideLayout = (CardLayout) baseLayoutView.getSidePanel().getLayout();
        CardLayout mainLayout = (CardLayout) baseLayoutView.getMainPanel().getLayout();
        // The informes button changes only the side panel, so the main panel keeps whatever screen
        // it was showing.
        mainSideBarController.getView().getInformesMensualesButton()
                .addActionListener(e -> sideLayout.show(baseLayoutView.getSidePanel(), INFORMES_SIDEBAR));
        mainSideBarController.getView().getCajasButton()
                .addActionListener(e -> mainLayout.show(baseLayoutView.getMainPanel(), CAJAS_MAIN));
        informesSideBarController.getView().getVolverButton()
                .addActionListener(e -> sideLayout.show(baseLayoutView.getSidePanel(), MAIN_SIDEBAR));
        // update runs before show, so the estado resultado screen is refreshed on every opening.
        // Without it, it would show the data loaded at construction.
        informesSideBarController.getView().getEstadoResultadoButton().addActionListener(e -> {
            estadoResultadoController.update();
            mainLayout.show(baseLayoutView.getMainPanel(), ESTADO_RESULTADO_MAIN);
        });
    }

    /**
     * The main sidebar is added first, and CardLayout initially shows its first card, so it is the
     * sidebar visible at startup.
     */
    private void loadSideBarContents() {
        loadMainSideBar();
        loadInformesSideBar();
    }

    private void loadMainSideBar() {
        MainSideBar mainSideBar = new MainSideBar();
        mainSideBarController = new MainSideBarController(mainSideBar);
        baseLayoutView.getSidePanel().add(mainSideBar.getContentPanel(), MAIN_SIDEBAR);
    }

    private void loadInformesSideBar() {
        InformesSideBar informesSideBar = new InformesSideBar();
        informesSideBarController = new InformesSideBarController(informesSideBar);
        baseLayoutView.getSidePanel().add(informesSideBar.getContentPanel(), INFORMES_SIDEBAR);
    }

    /**
     * Cajas is added first, which makes it the main screen shown at startup.
     */
    private void loadMainPanelContents() {
        loadCajasMainContent();
        loadEstadoResultadoMainContent();
    }

    private void loadCajasMainContent() {
        CajasView cajasView = new CajasView();
        cajasController = new CajasController(cajasView);
        baseLayoutView.getMainPanel().add(cajasView.getContentPanel(), CAJAS_MAIN);
    }

    private void loadEstadoResultadoMainContent() {
        EstadoResultadoView estadoResultadoView = new EstadoResultadoView();
        estadoResultadoController = new EstadoResultadoController(estadoResultadoView);
        baseLayoutView.getMainPanel().add(estadoResultadoView.getContentPanel(), ESTADO_RESULTADO_MAIN);
    }
}
