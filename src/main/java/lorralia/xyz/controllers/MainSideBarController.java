/*
 * Shows the configured till name as the title of the side bar's button panel border, once at
 * construction.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.data.Configuration;
import lorralia.xyz.views.MainSideBar;

import javax.swing.border.TitledBorder;

public class MainSideBarController {
    private MainSideBar view;

    public MainSideBarController(MainSideBar view) {
        this.view = view;
        loadRestaurantName();
    }

    public MainSideBar getView() { return view; }

    // =================================================================================================================
    //                   METHODS
    // =================================================================================================================

    private void loadRestaurantName() {
        String nombre = Configuration.get("nombre_caja");
        // The cast expects the panel's border to be a TitledBorder; if the setting is missing,
        // concatenation shows "Restaurant: null".
        TitledBorder border = (TitledBorder) view.getButtonPanel().getBorder();
        border.setTitle("Restaurant: " + nombre);
    }
}
