/*
 * Lets a lambda react to focus loss only, since gaining focus defaults to doing nothing.
 */
package lorralia.xyz.views.listeners;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public interface FocusLostListener extends FocusListener {
	@Override
	default void focusGained(FocusEvent e) {}
	
	@Override
	public void focusLost(FocusEvent e);
}
