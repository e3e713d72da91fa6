/*
 * Asks the user in a modal yes/no dialog whether to open the generated report, and if so opens the
 * stored path with the platform's default application.
 */
package lorralia.xyz.views.dialogs;

import java.awt.Desktop;
import java.io.IOException;
import java.nio.file.Path;

import javax.swing.JOptionPane;

public class InformeGeneratedConfirmation {
	private Path path;
	
	public InformeGeneratedConfirmation(Path path) {
		this.path = path;
	}
	
	public void execute() {
		int result = JOptionPane.showConfirmDialog(
				null, "El informes se a generado\n¿Desea abrirlo?",
				"Confirmacion", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		
		if(result == JOptionPane.YES_OPTION) {
			try {
				Desktop.getDesktop().open(path.toFile());
			} catch (IOException e) {
				// A failure to open is only printed, so the user sees no message.
				e.printStackTrace();
			}
		}
	}
}
