/*
 * Drives the reports window: each of its two buttons asks for the report inputs through dialogs,
 * builds the matching report object with the chosen month and save path, generates it and shows a
 * confirmation with the resulting file. The libro de ventas report needs a month and a file. The
 * egresos report first needs a TipoEgreso, then a month, then a file. Cancelling any dialog yields
 * null, which ends the flow without generating anything. The remaining helpers show a save
 * chooser, normalise and create the chosen path, and offer to open a generated file.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.informes.InformeEgresos;
import lorralia.xyz.informes.InformeLibroDeVentas;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;
import lorralia.xyz.utils.StringUtils;
import lorralia.xyz.views.InformesView;
import lorralia.xyz.views.dialogs.InformeGeneratedConfirmation;
import lorralia.xyz.views.dialogs.MonthSelectDialog;
import lorralia.xyz.views.dialogs.TipoEgresoSelectDialog;
import lorralia.xyz.views.dialogs.XLSFileChooser;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class InformesController {
    private InformesView view;

    public InformesController(InformesView view) {
        this.view = view;

        setupViewEvents();
    }

    private void setupViewEvents() {
        view.getInformeLibroDeVentasButton().addActionListener(e -> generarInformeLibroDeVentasListener());
        view.getGenerarEgresosFacturasMateriaPrimaButton().addActionListener(e -> generarInformeEgresosListener());
    }

    private void generarInformeLibroDeVentasListener() {
        LocalDate month = askForMonth();

        if (month == null) return;
        // The pattern gives the full month name followed by a four-digit year in the default
        // locale, and the result is upper-cased before it becomes the suggested file name.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM yyyy");
        String formatedName = month.format(formatter);
        formatedName = StringUtils.toUpperCase(formatedName);

        Path saveFile = new XLSFileChooser("Libro "+formatedName).execute();

        if(saveFile == null) return;
        // The month passed on is the first day of the selected month, as produced by askForMonth.
        InformeLibroDeVentas informe = new InformeLibroDeVentas(month, saveFile);
        Path generatedFile = informe.generarInforme();

        new InformeGeneratedConfirmation(generatedFile).execute();
    }

    private void generarInformeEgresosListener() {
        TipoEgreso tipoEgreso = askForTipoEgreso();
        if (tipoEgreso == null) return;

        LocalDate month = askForMonth();
        if (month == null) return;

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM yyyy");
        String formatedMonth = month.format(formatter);

        // The suggested name joins the type name with the upper-cased month. Only the month part
        // is upper-cased here, while the sales report upper-cases its whole name.
        Path saveFile = new XLSFileChooser("Informe Egresos - " + tipoEgreso.getNombre() + " - " + StringUtils.toUpperCase(formatedMonth)).execute();
        if(saveFile == null) return;

        // The report is selected by the type's id rather than by the TipoEgreso object.
        InformeEgresos informe = new InformeEgresos(tipoEgreso.getId(), month, saveFile);

        // InformeEgresos.generarInforme returns null if the workbook could not be written, and
        // that null is what the confirmation receives.
        Path generatedFile = informe.generarInforme();
        new InformeGeneratedConfirmation(generatedFile).execute();
    }

    private LocalDate askForMonth() {
        YearMonth month = new MonthSelectDialog().execute();
        // Maps the chosen year and month to its first day; a cancelled dialog gives null, which
        // callers check before continuing.
        return month == null ? null : month.atDay(1);
    }

    private TipoEgreso askForTipoEgreso() {
        return new TipoEgresoSelectDialog().execute();
    }

    private Path askForFile(String suggestedName) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        // The suggested name gets the .xls extension and the filter shows only .xls files; the
        // chosen path still passes through processFilePath.
        chooser.setSelectedFile(new File(suggestedName+".xls"));
        chooser.setFileFilter(new FileNameExtensionFilter("Excel 2007", "xls"));

        // Only an approved dialog yields a path; cancelling or closing the chooser returns null.
        if(chooser.showSaveDialog(view.getContentPanel()) == JFileChooser.APPROVE_OPTION) {
            return processFilePath(chooser.getSelectedFile().getPath());
        }

        return null;
    }

    private void showConfirmation(Path path) {
        int result = JOptionPane.showConfirmDialog(view.getContentPanel(),
                "El informes se a generado\n¿Desea abrirlo?", "Confirmacion",
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        // Opening uses the platform's default application for the file; a failure is reported in a
        // dialog instead of being thrown.
        if(result == JOptionPane.YES_OPTION) {
            try {
                Desktop.getDesktop().open(path.toFile());
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(view.getContentPanel(), "No a sido posible abrir el archivo", "Error!", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private Path processFilePath(String pathString) {
        // The check is case-sensitive, so a name such as "libro" becomes "libro.xls" and
        // "libro.XLS" becomes "libro.XLS.xls".
        if(!pathString.endsWith(".xls")) {
            pathString += ".xls";
        }

        Path path;
        try {
            path = Paths.get(pathString);
        } catch (InvalidPathException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(view.getContentPanel(), "El nombre de archivo entregado es invalido", "Error!", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        try {
            // Creating the file doubles as an existence test. A new empty file is made when none
            // exists. An existing one leads to an overwrite prompt, which returns null unless the
            // user answers yes.
            Files.createFile(path);
        } catch (FileAlreadyExistsException e) {
            int response = JOptionPane.showConfirmDialog(view.getContentPanel(), "El archivo ya existe\n¿Desea sobreescribirlo?", "Confirmacion", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if(response != JOptionPane.YES_OPTION) {
                return null;
            }
        } catch (IOException e) {
            // Any other I/O failure is shown to the user and yields null, so callers must treat
            // null as no file.
            e.printStackTrace();
            JOptionPane.showMessageDialog(view.getContentPanel(), "No a sido posible crear el archivo", "Error!", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        return path;
    }
}
