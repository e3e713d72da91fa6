/*
 * Shows a save dialog filtered to .xls files and turns the chosen name into a Path, adding the
 * extension if it is missing. The file is created empty before it is returned. An existing file
 * needs the user's consent to be overwritten. Cancelling, refusing or any error returns null, so
 * callers must check for it.
 */
package lorralia.xyz.views.dialogs;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class XLSFileChooser {
	private JFileChooser chooser = new JFileChooser();
	
	public XLSFileChooser(String suggestedName) {
		chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		chooser.setSelectedFile(new File(suggestedName + ".xls"));
		chooser.setFileFilter(new FileNameExtensionFilter("Excel 2007", "xls"));
	}
	
	public Path execute() {
		boolean accepted = chooser.showSaveDialog(null) == 
				JFileChooser.APPROVE_OPTION;
		if(accepted) {
			return processFilePath(chooser.getSelectedFile().getPath());
		}
		return null;
	}
	
	private Path processFilePath(String pathString) {
		// For example, "reporte" becomes "reporte.xls". The check is case-sensitive, so "A.XLS"
		// becomes "A.XLS.xls".
		if(!pathString.endsWith(".xls"))
			pathString += ".xls";
		Path path;
		try {
			path = Paths.get(pathString);
		} catch (InvalidPathException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "El nombre de archivo "
					+ "entregado es invalido", "Error!", 
					JOptionPane.ERROR_MESSAGE);
			return null;
		}
		try {
			// Creating the file here detects an existing file and surfaces creation failures
			// before the caller writes to it.
			Files.createFile(path);
		} catch (FileAlreadyExistsException e) {
			int response = JOptionPane.showConfirmDialog(
					null, "El archivo ya existe\n¿Desea sobreescribirlo?", 
					"Confirmacion", JOptionPane.YES_NO_OPTION, 
					JOptionPane.WARNING_MESSAGE);
			if(response != JOptionPane.YES_OPTION)
				return null;
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "No a sido posible crear"
					+ " el archivo", "Error!", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return path;
	}
}
