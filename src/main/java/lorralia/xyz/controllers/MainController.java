/*
 * Wires the main window's two buttons to open separate windows, one for the cash register view and
 * one for monthly reports, each built with its own controller; it also titles the button panel
 * with the configured register name.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.data.Configuration;
import lorralia.xyz.views.CajasView;
import lorralia.xyz.views.InformesView;
import lorralia.xyz.views.MainView;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.border.TitledBorder;

public class MainController {

    private MainView view;



    public MainController(MainView view) {
        this.view = view;
        setupViewEvents();
        loadRestaurantName();
    }

    private void loadRestaurantName() {
        // The cast expects the button panel's border to be a TitledBorder, otherwise it throws
        // ClassCastException.
        String nombre = Configuration.get("nombre_caja");
        ((TitledBorder) view.getButtonPanel().getBorder()).setTitle("Restaurant: " + nombre);
    }


    private void setupViewEvents() {
        view.getCajasButton().addActionListener(e -> {
            // This local view shadows the field, so the content panel used below comes from the
            // new window.
            CajasView view = new CajasView();
            new CajasController(view);
            executeView(view.getContentPanel(), "Caja", new Dimension(1280, 720));
        });
        view.getInformesMensualesButton().addActionListener(e -> {
            InformesView view = new InformesView();
            new InformesController(view);
            executeView(view.getContentPanel(), "Informes Mensuales", new Dimension(250, 500));
        });
    }


    private void executeView(JComponent view, String title, Dimension d) {
        JFrame frame = new JFrame(title + ": " + Configuration.get("nombre_caja"));
        frame.setContentPane(view);
        // Closing disposes only this frame and leaves the main window open.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setSize(d);
        // A null reference centers the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
