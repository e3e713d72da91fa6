package lorralia.xyz.views;

/**
 * Ventana principal de la version anterior: el mismo panel de botones que MainSideBar.
 */
public class MainView extends MainSideBar {
}
