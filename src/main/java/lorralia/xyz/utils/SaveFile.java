/*
 * Writes a POI workbook to a new temporary .xls file and then opens it with the desktop's default
 * application. The file is marked for deletion when the JVM exits. An IOException from creating,
 * writing or opening the file is printed and shown to the user in an error dialog.
 */
package lorralia.xyz.utils;

import java.awt.Desktop;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Workbook;

public class SaveFile {

    public static void saveToTempFileAndOpen(Workbook wb, String prefix) {
        try {
            Path saveFile = Files.createTempFile(prefix, ".xls");
            // Registered before writing, so the file is removed at normal JVM exit even if the
            // write or the open fails.
            saveFile.toFile().deleteOnExit();

            // Closing the stream before opening the file ensures the whole workbook has been
            // flushed to disk.
            try (OutputStream out = Files.newOutputStream(saveFile)) {
                wb.write(out);
            }

            Desktop.getDesktop().open(saveFile.toFile());
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "No a sido posible guardar o abrir el informe", "Error!", JOptionPane.ERROR_MESSAGE);
        }
    }
}
