/*
 * Wires the report buttons of the side bar. Each one gathers its parameters through selection
 * dialogs and stops quietly when a dialog returns null. It then builds an Apache POI workbook and
 * hands it to SaveFile, which saves it to a temporary file under a fixed base name and opens it.
 */
package lorralia.xyz.controllers;

import lorralia.xyz.informes.InformeEgresosToExcel;
import lorralia.xyz.informes.InformeLibroDeVentasToExcel;
import lorralia.xyz.informes.InformeResumenArqueo;
import lorralia.xyz.informes.InformeResumenArqueoToExcel;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;
import lorralia.xyz.utils.SaveFile;
import lorralia.xyz.views.InformesSideBar;
import lorralia.xyz.views.dialogs.MonthSelectDialog;
import lorralia.xyz.views.dialogs.TipoEgresoSelectDialog;

import java.time.YearMonth;

import org.apache.poi.ss.usermodel.Workbook;

public class InformesSideBarController {
    private InformesSideBar view;

    public InformesSideBarController(InformesSideBar view) {
        this.view = view;
        setupViewEvents();
    }
    
    public InformesSideBar getView() {
        return view;
    }

    // =================================================================================================================
    //                   SETUP EVENTS
    // =================================================================================================================
    private void setupViewEvents() {
        // One action listener per report button; no state is kept between reports.
        view.getInformeLibroDeVentasButton().addActionListener(e -> generarInformeLibroDeVentasListener());
        view.getGenerarEgresosFacturasMateriaPrimaButton().addActionListener(e -> generarInformeEgresosListener());
        view.getGenerarResumenArqueoButton().addActionListener(e -> generarInformeResumenArqueoListener());
    }

    // =================================================================================================================
    //                   LISTENERS
    // =================================================================================================================
    private void generarInformeLibroDeVentasListener() {
        YearMonth month = new MonthSelectDialog().execute();
        if (month == null) return;
        InformeLibroDeVentasToExcel informe = new InformeLibroDeVentasToExcel(month);

        Workbook wb = informe.generarInforme();
        SaveFile.saveToTempFileAndOpen(wb, "libro_de_ventas");
    }

    private void generarInformeEgresosListener() {
        // The expense type is asked for first and the month second; cancelling either one ends the
        // action before a report is built.
        TipoEgreso tipoEgreso = new TipoEgresoSelectDialog().execute();
        if (tipoEgreso == null) return;
        YearMonth month = new MonthSelectDialog().execute();
        if (month == null) return;
        InformeEgresosToExcel informe = new InformeEgresosToExcel(tipoEgreso, month);
        Workbook wb = informe.generarInforme();
        SaveFile.saveToTempFileAndOpen(wb, "informe_egresos");
    }

    private void generarInformeResumenArqueoListener() {
        YearMonth mes = new MonthSelectDialog().execute();
        if (mes == null) return;
        // The cash-count summary is computed as its own object first, and only then converted to a
        // workbook.
        InformeResumenArqueo informe = InformeResumenArqueo.generate(mes);

        Workbook wb = new InformeResumenArqueoToExcel(informe).generarInforme();
        SaveFile.saveToTempFileAndOpen(wb, "resumen_arqueo");
    }
}
