/*
 * A text field that takes a number or an arithmetic expression in Chilean notation. When focus
 * leaves, the text is evaluated with mXparser into value and rewritten as a formatted number.
 * Gaining focus selects all the text. getValue re-reads the text first, so it reflects typing that
 * has not yet lost focus.
 */
package lorralia.xyz.views.components;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;

import org.mariuszgromada.math.mxparser.Expression;

public class DoubleFormatedTextField extends JTextField {
    private double value;
    /**
     * es-CL formats with dot grouping and a decimal comma; the integer instance is widened to two
     * fraction digits in the constructor.
     */
    private NumberFormat nf = NumberFormat.getIntegerInstance(Locale.forLanguageTag("es-CL"));

    public DoubleFormatedTextField() {
        nf.setMaximumFractionDigits(2);

        addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // Selecting everything lets new typing replace the old number.
                select(0, getText().length());
            }

            @Override
            public void focusLost(FocusEvent e) {
                readValue();
                formatText();
            }
        });
    }

    public double getValue() {
        readValue();
        return value;
    }

    public void setValue(double value) {
        this.value = value;
        formatText();
    }

    private void readValue() {
        // Thousands separators are dropped and the decimal comma becomes a dot before evaluating
        String currentText = getText();
        // Example: "1.234,5+10" becomes "1234,5+10", then "1234.5+10", which evaluates to 1244.5
        // and is shown as "1.244,5".
        String stripedDots = currentText.replace(".", "");
        String replacedPeriods = stripedDots.replace(",", ".");

        Expression expression = new Expression(replacedPeriods);
        if (expression.checkSyntax()) {
            value = expression.calculate();
        } else {
            // Text that fails the syntax check becomes 0, and losing focus then shows "0".
            value = 0;
        }
    }

    private void formatText() {
        setText(nf.format(value));
    }


}
