/*
 * Lets a Swing Action be written as a lambda: every Action method except actionPerformed gets a
 * fixed default, which leaves one abstract method.
 */
package lorralia.xyz.controllers.actions;

import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * Action que solo define actionPerformed, para poder escribirla como lambda.
 */
@FunctionalInterface
public interface BasicAction extends Action {

    /**
     * No name, icon or other keyed value is ever returned.
     */
    @Override
    default Object getValue(String key) {
        return null;
    }

    @Override
    default void putValue(String key, Object value) {
    }

    @Override
    default void setEnabled(boolean b) {
    }

    /**
     * Always enabled, because setEnabled ignores its argument.
     */
    @Override
    default boolean isEnabled() {
        return true;
    }

    @Override
    default void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    @Override
    default void removePropertyChangeListener(PropertyChangeListener listener) {
    }
}
