/*
 * Static helpers that the controllers share for keyboard navigation, key bindings and opening
 * windows. Every window opened here is centred on screen. Its title is the given text followed by
 * the configured "nombre_caja" value.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.controllers.actions.BasicAction;
import lorralia.xyz.data.Configuration;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

@SuppressWarnings("HardCodedStringLiteral")
class BaseController {

    /**
     * Enter in origen focuses destino, and Escape in destino focuses origen. Bindings use
     * WHEN_FOCUSED maps, so each key acts only while its component has focus. A later call on the
     * same component replaces its earlier "nextField" or "previousField" target.
     */
    static void moveTo(JComponent origen, JComponent destino) {
        final KeyStroke NEXT = KeyStroke.getKeyStroke("ENTER");
        final KeyStroke PREVIOUS = KeyStroke.getKeyStroke("ESCAPE");

        origen.getInputMap(JComponent.WHEN_FOCUSED).put(NEXT, "nextField");
        destino.getInputMap(JComponent.WHEN_FOCUSED).put(PREVIOUS, "previousField");
        origen.getActionMap().put("nextField", (BasicAction) e -> destino.requestFocus());
        destino.getActionMap().put("previousField", (BasicAction) e -> origen.requestFocus());
    }

    /**
     * actionKey links the input map entry to the action map entry, so reusing a key on the same
     * component overwrites the earlier binding.
     */
    static void doAction(JComponent component, String actionKey, KeyStroke keyStroke, BasicAction action) {
        component.getInputMap(JComponent.WHEN_FOCUSED).put(keyStroke, actionKey);
        component.getActionMap().put(actionKey, action);
    }

    /**
     * pack sizes the frame to the component's preferred size. Closing disposes only this frame.
     */
    static void launchFrame(JComponent component, String windowTitle) {
        JFrame frame = new JFrame(windowTitle + ": " + Configuration.get("nombre_caja"));
        frame.setContentPane(component);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    static void launchFrame(JComponent component, String windowTitle, Dimension dim) {
        JFrame frame = new JFrame(windowTitle + ": " + Configuration.get("nombre_caja"));
        frame.setContentPane(component);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // A fixed size replaces pack. Centring comes after sizing so it uses the final dimensions.
        frame.setSize(dim);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
