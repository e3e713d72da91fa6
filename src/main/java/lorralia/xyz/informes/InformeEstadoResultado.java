/*
 * Builds a single-sheet .xls workbook that lays out one month's income statement. The constructor
 * loads that month's stored figures (or EstadoResultado.EMPTY) and creates the workbook, sheet and
 * shared cell styles. generarInforme then runs the fill methods, which write the title and five
 * sections (sales, operating costs, utilities, general expenses, summary) at fixed row indexes.
 * Each section mixes stored values, totals queried through DAOManager and Excel formulas that
 * point at other sections by cell address. Each fill method also records its rows in per-role
 * lists, which setStyles and addBorders later walk, so those two must run after every fill method.
 */
package lorralia.xyz.informes;

import lorralia.xyz.data.Configuration;
import lorralia.xyz.data.DAOManager;
import lorralia.xyz.models.estado_resultado.EstadoResultado;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;
import lorralia.xyz.utils.StringUtils;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderExtent;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.PropertyTemplate;

/**
 * Column A holds labels and column B holds amounts. Sections sit at fixed zero-based row indexes
 * with one blank row between them, while formulas name cells in one-based A1 form, so row index 3
 * is cell B4. Moving or inserting a row in any section shifts every later startId and every
 * formula that refers past it.
 */
public class InformeEstadoResultado {

    /**
     * Rows grouped by role, so setStyles and addBorders can format them without recomputing
     * indexes; every row added here has cells 0 and 1 created by its fill method.
     */
    private ArrayList<Row> titles;
    private ArrayList<Row> headers;
    private ArrayList<Row> footers;
    private ArrayList<Row> ventaRows;
    private ArrayList<Row> gastosOperacionalesRows;
    private ArrayList<Row> serviciosRows;
    private ArrayList<Row> gastosGeneralesRows;
    private ArrayList<Row> resumenGeneralRows;
    /**
     * Month used for every DAO query in the report and for the title row.
     */
    private YearMonth mes;
    /**
     * Stored figures for the month; supplies all manually entered amounts such as rent, utilities,
     * PPM and IVA a favor.
     */
    private EstadoResultado estadoResultado;
    private Workbook wb;
    private Sheet sheet;
    private CreationHelper createHelper;
    /**
     * Styles keyed by name ("regular", "title", "money", "percent", "header", "footer",
     * "footer_money"), created once per workbook and shared by all cells.
     */
    private HashMap<String, CellStyle> styles;

    public InformeEstadoResultado(YearMonth mes) {
        this.mes = mes;
        // When no record exists for the month, the Optional falls back to EstadoResultado.EMPTY,
        // so every getter used later is called on a non-null object.
        this.estadoResultado = DAOManager.getEstadoResultadoDAO().getByMonth(this.mes)
        .orElse(EstadoResultado.EMPTY);
        this.wb = new HSSFWorkbook();
        this.sheet = wb.createSheet();
        this.createHelper = wb.getCreationHelper();
        this.titles = new ArrayList<>();
        this.headers = new ArrayList<>();
        this.footers = new ArrayList<>();
        this.ventaRows = new ArrayList<>();
        this.gastosOperacionalesRows = new ArrayList<>();
        this.serviciosRows = new ArrayList<>();
        this.gastosGeneralesRows = new ArrayList<>();
        this.resumenGeneralRows = new ArrayList<>();
        // Runs last because generateStyles creates fonts and formats through wb and createHelper,
        // which must already be set.
        this.styles = generateStyles();
    }

    /**
     * Uses row indexes 0 and 1; the sales section starts at index 2, so these two rows must stay
     * the only title rows.
     */
    private void fillTitle() {
        int startRow = 0;
        Row titleMes = sheet.createRow(startRow++);
        Row titleLocal = sheet.createRow(startRow++);
        this.titles.add(titleMes);
        this.titles.add(titleLocal);

        // Create formatter
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM yyyy");
        // ofPattern without a locale uses the JVM default locale, so the month name's language
        // follows the machine that runs the report.
        String formatedMes = mes.format(formatter);

        titleMes.createCell(0).setCellValue("Estado Resultado");
        titleMes.createCell(1).setCellValue(StringUtils.capitalize(formatedMes));

        titleLocal.createCell(0).setCellValue("Local");
        titleLocal.createCell(1).setCellValue(StringUtils.capitalize(
        Configuration.get("nombre_caja")
        ));
    }

    /**
     * Fixed layout: header at index 2, then Bruto B4, Neto B5, IVA B6, Exentas B7 and the footer
     * in B8; index 8 stays blank as a separator.
     */
    private void fillVentaData() {
        int startId = 2;
        Row header = sheet.createRow(startId++);
        Row bruto = sheet.createRow(startId++);
        Row neto = sheet.createRow(startId++);
        Row iva = sheet.createRow(startId++);
        Row exentas = sheet.createRow(startId++);
        Row footer = sheet.createRow(startId++);

        this.headers.add(header);
        this.ventaRows.add(bruto);
        this.ventaRows.add(neto);
        this.ventaRows.add(iva);
        this.ventaRows.add(exentas);
        this.footers.add(footer);

        header.createCell(0).setCellValue("Venta");
        header.createCell(1);

        bruto.createCell(0).setCellValue("Bruto");
        bruto.createCell(1).setCellValue(
        DAOManager.getIngresoDAO().getTotalIngresoMes(mes)
        );

        neto.createCell(0).setCellValue("Neto");
        // Bruto is treated as including tax: for a Bruto of 119000, Neto is 119000/1.19 = 100000.
        neto.createCell(1).setCellFormula("B4/1.19");

        iva.createCell(0).setCellValue("IVA");
        // IVA is what the division removed, 119000 - 100000 = 19000, which is 19% of Neto.
        iva.createCell(1).setCellFormula("B4-B5");

        exentas.createCell(0).setCellValue("Exentas");
        exentas.createCell(1).setCellValue(
        DAOManager.getIngresoDAO().getTotalExentasMes(mes)
        );

        footer.createCell(0).setCellValue("Neto mas Exentas");
        // Taxable net plus exempt sales; with Neto 100000 and Exentas 10000 this gives 110000, the
        // base that PPM Mes multiplies in the summary.
        footer.createCell(1).setCellFormula("B7+B5");
    }

    /**
     * Fixed layout: header at index 9, Costo de Venta B11, its percentage B12, then B13 through
     * B19 for the remaining costs, footer B20; index 20 stays blank.
     */
    private void fillGastosOperacionalesData() {
        int startId = 9;
        Row header = sheet.createRow(startId++);
        Row costoVenta = sheet.createRow(startId++);
        Row porcentajeCostoVenta = sheet.createRow(startId++);
        Row remuneraciones = sheet.createRow(startId++);
        Row finiquitos = sheet.createRow(startId++);
        Row aguinaldo = sheet.createRow(startId++);
        Row partime = sheet.createRow(startId++);
        Row bonosPersonal = sheet.createRow(startId++);
        Row honorariosContador = sheet.createRow(startId++);
        Row arriendo = sheet.createRow(startId++);
        Row footer = sheet.createRow(startId++);

        this.headers.add(header);
        this.gastosOperacionalesRows.add(costoVenta);
        this.gastosOperacionalesRows.add(porcentajeCostoVenta);
        this.gastosOperacionalesRows.add(remuneraciones);
        this.gastosOperacionalesRows.add(finiquitos);
        this.gastosOperacionalesRows.add(aguinaldo);
        this.gastosOperacionalesRows.add(partime);
        this.gastosOperacionalesRows.add(bonosPersonal);
        this.gastosOperacionalesRows.add(honorariosContador);
        this.gastosOperacionalesRows.add(arriendo);
        this.footers.add(footer);

        header.createCell(0).setCellValue("Gastos Operacionales");
        header.createCell(1);

        costoVenta.createCell(0).setCellValue("Costo de Venta");
        costoVenta.createCell(1).setCellValue(estadoResultado.getCostoVenta());

        porcentajeCostoVenta.createCell(0).setCellValue("Porcentaje Costo de Venta");
        // Cost of sales as a fraction of gross sales; evaluates to #DIV/0! in the spreadsheet when
        // Bruto is 0. setStyles gives this cell the percent format.
        porcentajeCostoVenta.createCell(1).setCellFormula("B11/B4");

        remuneraciones.createCell(0).setCellValue("Remuneraciones");
        remuneraciones.createCell(1).setCellValue(estadoResultado.getRemuneraciones());

        finiquitos.createCell(0).setCellValue("Finiquitos");
        finiquitos.createCell(1).setCellValue(estadoResultado.getFiniquitos());

        aguinaldo.createCell(0).setCellValue("Aguinaldo");
        aguinaldo.createCell(1).setCellValue(estadoResultado.getAguinaldo());

        partime.createCell(0).setCellValue("Partime");
        // Part-time pay is taken from recorded expenses of the type named "Pago Partime" for the
        // month; if no type has that name, TipoEgreso.EMPTY is passed instead.
        partime.createCell(1).setCellValue(
        DAOManager.getEgresoDAO()
        .getTotalEgresoMesPorTipo(mes,
        DAOManager.getTipoEgresoDAO().getByNombre("Pago Partime")
        .orElse(TipoEgreso.EMPTY))
        );

        bonosPersonal.createCell(0).setCellValue("Bonos Personal");
        bonosPersonal.createCell(1).setCellValue(estadoResultado.getBonosPersonal());

        honorariosContador.createCell(0).setCellValue("Honorarios Contador");
        honorariosContador.createCell(1).setCellValue(estadoResultado.getHonorariosContador());

        arriendo.createCell(0).setCellValue("Arriendo");
        arriendo.createCell(1).setCellValue(estadoResultado.getArriendo());

        footer.createCell(0).setCellValue("Total");
        // Adds B11 and B13:B19 but leaves out B12, since that cell holds a percentage, not an
        // amount.
        footer.createCell(1).setCellFormula("Sum(B11,B13:B19)");
    }

    /**
     * Fixed layout: header at index 21, five service rows in B23:B27, footer B28; index 28 stays
     * blank.
     */
    private void fillServiciosData() {
        int startId = 21;
        Row header = sheet.createRow(startId++);
        Row agua = sheet.createRow(startId++);
        Row luz = sheet.createRow(startId++);
        Row gas = sheet.createRow(startId++);
        Row telefono = sheet.createRow(startId++);
        Row otro = sheet.createRow(startId++);
        Row footer = sheet.createRow(startId++);

        this.headers.add(header);
        this.serviciosRows.add(agua);
        this.serviciosRows.add(luz);
        this.serviciosRows.add(gas);
        this.serviciosRows.add(telefono);
        this.serviciosRows.add(otro);
        this.footers.add(footer);

        header.createCell(0).setCellValue("Servicios");
        header.createCell(1);

        agua.createCell(0).setCellValue("Agua");
        agua.createCell(1).setCellValue(estadoResultado.getAgua());

        luz.createCell(0).setCellValue("Luz");
        luz.createCell(1).setCellValue(estadoResultado.getLuz());

        gas.createCell(0).setCellValue("Gas");
        gas.createCell(1).setCellValue(estadoResultado.getGas());

        telefono.createCell(0).setCellValue("Telefono");
        telefono.createCell(1).setCellValue(estadoResultado.getTelefono());

        otro.createCell(0).setCellValue("Otros");
        otro.createCell(1).setCellValue(estadoResultado.getOtroServicio());

        footer.createCell(0).setCellValue("Total");
        footer.createCell(1).setCellFormula("Sum(B23:B27)");
    }

    /**
     * The three expense types are looked up by exact name before any rows are created; a name with
     * no match falls back to TipoEgreso.EMPTY.
     */
    private void fillGastosGeneralesData() {
        TipoEgreso facturaGastosGenerales = DAOManager.getTipoEgresoDAO()
        .getByNombre("Factura Gastos Generales")
        .orElse(TipoEgreso.EMPTY);

        TipoEgreso gastoGeneralConBoleta = DAOManager.getTipoEgresoDAO()
        .getByNombre("Gasto General Con Boleta")
        .orElse(TipoEgreso.EMPTY);

        TipoEgreso gastoGeneralSinRespaldo = DAOManager.getTipoEgresoDAO()
        .getByNombre("Gasto General Sin Respaldo")
        .orElse(TipoEgreso.EMPTY);

        // Fixed layout: header at index 29, three current-account rows in B31:B33 from stored
        // figures, three cash rows in B34:B36 from recorded expenses, footer B37; index 37 stays
        // blank.
        int startId = 29;
        Row header = sheet.createRow(startId++);
        Row cuentaCorrienteFactura = sheet.createRow(startId++);
        Row cuentaCorrienteBoleta = sheet.createRow(startId++);
        Row cuentaCorrienteSinRespaldo = sheet.createRow(startId++);
        Row efectivoFactura = sheet.createRow(startId++);
        Row efectivoBoleta = sheet.createRow(startId++);
        Row efectivoSinRespaldo = sheet.createRow(startId++);
        Row footer = sheet.createRow(startId++);

        this.headers.add(header);
        this.gastosGeneralesRows.add(cuentaCorrienteFactura);
        this.gastosGeneralesRows.add(cuentaCorrienteBoleta);
        this.gastosGeneralesRows.add(cuentaCorrienteSinRespaldo);
        this.gastosGeneralesRows.add(efectivoFactura);
        this.gastosGeneralesRows.add(efectivoBoleta);
        this.gastosGeneralesRows.add(efectivoSinRespaldo);
        this.footers.add(footer);

        header.createCell(0).setCellValue("Gastos Generales");
        header.createCell(1);

        cuentaCorrienteFactura.createCell(0).setCellValue("CTA CTE con Factura");
        cuentaCorrienteFactura.createCell(1).setCellValue(estadoResultado.getCuentaCorrienteFactura());

        cuentaCorrienteBoleta.createCell(0).setCellValue("CTA CTE con Boleta");
        cuentaCorrienteBoleta.createCell(1).setCellValue(estadoResultado.getCuentaCorrienteBoleta());

        cuentaCorrienteSinRespaldo.createCell(0).setCellValue("CTA CTE sin Respaldo");
        cuentaCorrienteSinRespaldo.createCell(1).setCellValue(estadoResultado.getCuentaCorrienteSinRespaldo());

        efectivoFactura.createCell(0).setCellValue("Efectivo con Factura");
        efectivoFactura.createCell(1).setCellValue(
        DAOManager.getEgresoDAO()
        .getTotalEgresoMesPorTipo(mes, facturaGastosGenerales)
        );

        efectivoBoleta.createCell(0).setCellValue("Efectivo con Boleta");
        efectivoBoleta.createCell(1).setCellValue(
        DAOManager.getEgresoDAO()
        .getTotalEgresoMesPorTipo(mes, gastoGeneralConBoleta)
        );

        efectivoSinRespaldo.createCell(0).setCellValue("Efectivo sin Respaldo");
        efectivoSinRespaldo.createCell(1).setCellValue(
        DAOManager.getEgresoDAO()
        .getTotalEgresoMesPorTipo(mes, gastoGeneralSinRespaldo)
        );

        footer.createCell(0).setCellValue("Total");
        // Sums all six rows, current account and cash alike.
        footer.createCell(1).setCellFormula("Sum(B31:B36)");
    }

    /**
     * Fixed layout: header at index 38, Utilidad B40, Porcentaje PPM B41, PPM Mes B42, IVA Mes
     * B43, Total B44, IVA a Favor B45, A Pagar B46, Resultado B47.
     */
    private void fillResumenGeneralData() {
        int startId = 38;
        Row header = sheet.createRow(startId++);
        Row utilidad = sheet.createRow(startId++);
        Row porcentajePPM = sheet.createRow(startId++);
        Row ppmMes = sheet.createRow(startId++);
        Row ivaMes = sheet.createRow(startId++);
        Row ivaMesPpm = sheet.createRow(startId++);
        Row ivaFavor = sheet.createRow(startId++);
        Row aPagar = sheet.createRow(startId++);
        Row footer = sheet.createRow(startId++);

        this.headers.add(header);
        this.resumenGeneralRows.add(utilidad);
        this.resumenGeneralRows.add(porcentajePPM);
        this.resumenGeneralRows.add(ppmMes);
        this.resumenGeneralRows.add(ivaMes);
        this.resumenGeneralRows.add(ivaMesPpm);
        this.resumenGeneralRows.add(ivaFavor);
        this.resumenGeneralRows.add(aPagar);
        this.footers.add(footer);

        header.createCell(0).setCellValue("Resumen General");
        header.createCell(1);

        utilidad.createCell(0).setCellValue("Utilidad");
        // Gross sales minus the three section totals (operating B20, services B28, general B37).
        utilidad.createCell(1).setCellFormula("B4 - B20 - B28 - B37");

        porcentajePPM.createCell(0).setCellValue("Porcentaje PPM");
        // The stored PPM is divided by 100.0, so a stored 1.5 becomes 0.015 and displays as 1.50%
        // under the percent format; the 100.0 literal keeps the division floating-point.
        porcentajePPM.createCell(1).setCellValue(estadoResultado.getPpm() / 100.0);

        ppmMes.createCell(0).setCellValue("PPM Mes");
        // Neto mas Exentas times the PPM fraction: 110000 * 0.015 = 1650.
        ppmMes.createCell(1).setCellFormula("B8 * B41");

        ivaMes.createCell(0).setCellValue("+ IVA Mes");
        ivaMes.createCell(1).setCellFormula("B6");

        ivaMesPpm.createCell(0).setCellValue("Total PPM + IVA");
        // Adds PPM Mes and the month's IVA copied from B6: 1650 + 19000 = 20650.
        ivaMesPpm.createCell(1).setCellFormula("B42 + B43");

        ivaFavor.createCell(0).setCellValue("- IVA a Favor");
        ivaFavor.createCell(1).setCellValue(estadoResultado.getIvaFavor());

        aPagar.createCell(0).setCellValue("A Pagar PPM + IVA");
        // Subtracts the stored IVA a favor: with 5000 in B45, 20650 - 5000 = 15650.
        aPagar.createCell(1).setCellFormula("B44 - B45");

        footer.createCell(0).setCellValue("Resultado");
        // Profit minus the tax payable; with a Utilidad of 30000 the result is 30000 - 15650 =
        // 14350.
        footer.createCell(1).setCellFormula("B40 - B46");
    }

    /**
     * Calls getCell(0) and getCell(1) on every recorded row, so it depends on the fill methods
     * having created both cells. Each row role gets its own style and row height.
     */
    private void setStyles() {
        for (Row title: this.titles) {
            title.getCell(0).setCellStyle(this.styles.get("title"));
            title.getCell(1).setCellStyle(this.styles.get("title"));
            title.setHeightInPoints(30);
        }

        for (Row header: this.headers) {
            header.getCell(0).setCellStyle(this.styles.get("header"));
            header.getCell(1).setCellStyle(this.styles.get("header"));
            header.setHeightInPoints(20);
        }

        for (Row footer: this.footers) {
            footer.getCell(0).setCellStyle(this.styles.get("footer"));
            footer.getCell(1).setCellStyle(this.styles.get("footer_money"));
            footer.setHeightInPoints(20);
        }

        for (Row row: this.ventaRows) {
            row.getCell(0).setCellStyle(this.styles.get("regular"));
            row.getCell(1).setCellStyle(this.styles.get("money"));
            row.setHeightInPoints(15);
        }

        for (Row row: this.gastosOperacionalesRows) {
            row.getCell(0).setCellStyle(this.styles.get("regular"));
            row.getCell(1).setCellStyle(this.styles.get("money"));
            row.setHeightInPoints(15);
        }

        for (Row row: this.serviciosRows) {
            row.getCell(0).setCellStyle(this.styles.get("regular"));
            row.getCell(1).setCellStyle(this.styles.get("money"));
            row.setHeightInPoints(15);
        }

        for (Row row: this.gastosGeneralesRows) {
            row.getCell(0).setCellStyle(this.styles.get("regular"));
            row.getCell(1).setCellStyle(this.styles.get("money"));
            row.setHeightInPoints(15);
        }

        for (Row row: this.resumenGeneralRows) {
            row.getCell(0).setCellStyle(this.styles.get("regular"));
            row.getCell(1).setCellStyle(this.styles.get("money"));
            row.setHeightInPoints(15);
        }

        // Especiales
        gastosOperacionalesRows.get(1).getCell(1).setCellStyle(
        this.styles.get("percent")
        );

        // Index 1 in each list is the percentage row (Porcentaje Costo de Venta above, Porcentaje
        // PPM here). These calls come after the loops so the percent format replaces the money
        // format the loops set.
        resumenGeneralRows.get(1).getCell(1).setCellStyle(
        this.styles.get("percent")
        );

        // Auto-sizing measures the cell contents, so it has to run after all values and styles are
        // in place.
        this.sheet.autoSizeColumn(0);
        this.sheet.autoSizeColumn(1);
        this.sheet.autoSizeColumn(2);
    }

    /**
     * Collects every border in a PropertyTemplate and writes them to the sheet in one pass at the
     * end. Each data list is read with get(0), so it must not be empty, which holds once the fill
     * methods have run.
     */
    private void addBorders() {
        PropertyTemplate pt = new PropertyTemplate();
        for (Row header: this.headers) {
            int rowNum = header.getRowNum();
            CellRangeAddress range = new CellRangeAddress(rowNum, rowNum, 0, 1);
            // OUTSIDE draws a box around columns A and B of each header and footer row.
            pt.drawBorders(range, BorderStyle.THIN, BorderExtent.OUTSIDE);
        }

        for (Row footer: this.footers) {
            int rowNum = footer.getRowNum();
            CellRangeAddress range = new CellRangeAddress(rowNum, rowNum, 0, 1);
            pt.drawBorders(range, BorderStyle.THIN, BorderExtent.OUTSIDE);
        }

        // Añadir bordes vertical de tabla venta
        int ventaStart = this.ventaRows.get(0).getRowNum();
        // VERTICAL draws only the left, middle and right lines across the data rows, with no
        // horizontal lines between them. The header box above and the footer box below close each
        // section's outline.
        int ventaEnd = this.ventaRows.get(this.ventaRows.size() - 1).getRowNum();
        pt.drawBorders(
        new CellRangeAddress(ventaStart, ventaEnd, 0, 1),
        BorderStyle.THIN,
        BorderExtent.VERTICAL
        );

        // Añadir bordes vertical de tabla gastos operacionales
        int gastosOperacionalesStart = this.gastosOperacionalesRows.get(0).getRowNum();
        int gastosOperacionalesEnd = this.gastosOperacionalesRows.get(this.gastosOperacionalesRows.size() - 1).getRowNum();
        pt.drawBorders(
        new CellRangeAddress(gastosOperacionalesStart, gastosOperacionalesEnd, 0, 1),
        BorderStyle.THIN,
        BorderExtent.VERTICAL
        );

        // Añadir bordes vertical de tabla servicios
        int serviciosStart = this.serviciosRows.get(0).getRowNum();
        int serviciosEnd = this.serviciosRows.get(this.serviciosRows.size() - 1).getRowNum();
        pt.drawBorders(
        new CellRangeAddress(serviciosStart, serviciosEnd, 0, 1),
        BorderStyle.THIN,
        BorderExtent.VERTICAL
        );

        // Añadir bordes vertical de tabla gastos generales
        int gastosGeneralesStart = this.gastosGeneralesRows.get(0).getRowNum();
        int gastosGeneralesEnd = this.gastosGeneralesRows.get(this.gastosGeneralesRows.size() - 1).getRowNum();
        pt.drawBorders(
        new CellRangeAddress(gastosGeneralesStart, gastosGeneralesEnd, 0, 1),
        BorderStyle.THIN,
        BorderExtent.VERTICAL
        );

        // Añadir bordes vertical de tabla resumen general
        int resumenStart = this.resumenGeneralRows.get(0).getRowNum();
        int resumenEnd = this.resumenGeneralRows.get(this.resumenGeneralRows.size() - 1).getRowNum();
        pt.drawBorders(
        new CellRangeAddress(resumenStart, resumenEnd, 0, 1),
        BorderStyle.THIN,
        BorderExtent.VERTICAL
        );

        // Nothing drawn above reaches the sheet until this call writes the template's borders onto
        // the cells.
        pt.applyBorders(this.sheet);
    }

    /**
     * Fill order does not affect the formulas, which Excel evaluates from cell addresses, but
     * setStyles and addBorders must follow all fills because they read the row lists those fills
     * populate.
     */
    public Workbook generarInforme() {
        this.fillTitle();
        this.fillVentaData();
        this.fillGastosOperacionalesData();
        this.fillServiciosData();
        this.fillGastosGeneralesData();
        this.fillResumenGeneralData();
        this.setStyles();
        this.addBorders();
        return this.wb;
    }

    /**
     * Builds the shared styles on this workbook. Header, footer and footer-money styles are built
     * by cloning a common gray base and then adjusting it.
     */
    private HashMap<String, CellStyle> generateStyles() {
        Font font;
        Font titleFont;
        CellStyle regularStyle;
        // Used only as a base for cloning and never put into the returned map.
        CellStyle grayStyle;
        CellStyle moneyStyle;
        CellStyle percentStyle;
        CellStyle titleStyle;
        CellStyle headerStyle;
        CellStyle footerStyle;
        CellStyle footerMoneyStyle;
        
        font = wb.createFont();
        font.setBold(true);
        font.setColor(IndexedColors.WHITE.getIndex());

        titleFont = wb.createFont();
        titleFont.setBold(true);
        titleFont.setFontHeightInPoints((short)15);

        // REGULAR
        regularStyle = wb.createCellStyle();

        // Gray style
        grayStyle = wb.createCellStyle();
        // Bold white text on a solid 50% gray fill; SOLID_FOREGROUND is what makes the foreground
        // color show as the cell background.
        grayStyle.setFont(font);
        grayStyle.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
        grayStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

        // Money style
        moneyStyle = wb.createCellStyle();
        // Positive amounts show as "$1,234" with a trailing space the width of ")", so they line
        // up with negatives shown as "($1,234)".
        moneyStyle.setDataFormat(
        createHelper
        .createDataFormat()
        .getFormat("\"$\"#,##0_);(\"$\"#,##0)")
        );

        // Percent style
        percentStyle = wb.createCellStyle();
        // Multiplies the stored fraction by 100 for display, so 0.015 shows as 1.50%.
        percentStyle.setDataFormat(
        createHelper
        .createDataFormat()
        .getFormat("0.00%")
        );

        // Title style
        titleStyle = wb.createCellStyle();
        titleStyle.setFont(titleFont);

        // Header style
        headerStyle = wb.createCellStyle();
        // cloneStyleFrom copies the gray font and fill, and the vertical centering is then added
        // to the copy.
        headerStyle.cloneStyleFrom(grayStyle);
        headerStyle.setVerticalAlignment(VerticalAlignment.CENTER);

        // Footer style
        footerStyle = wb.createCellStyle();
        footerStyle.cloneStyleFrom(grayStyle);
        footerStyle.setVerticalAlignment(VerticalAlignment.CENTER);

        // Footer money style
        footerMoneyStyle = wb.createCellStyle();
        // Starts from the footer style so the gray fill and white bold font carry over, then adds
        // the same money format used for regular amounts.
        footerMoneyStyle.cloneStyleFrom(footerStyle);
        footerMoneyStyle.setDataFormat(
        createHelper
        .createDataFormat()
        .getFormat("\"$\"#,##0_);(\"$\"#,##0)")
        );

        // These key strings must match the names setStyles looks up.
        HashMap<String, CellStyle> styles = new HashMap<>();
        styles.put("regular", regularStyle);
        styles.put("title", titleStyle);
        styles.put("money", moneyStyle);
        styles.put("percent", percentStyle);
        styles.put("header", headerStyle);
        styles.put("footer", footerStyle);
        styles.put("footer_money", footerMoneyStyle);
        return styles;
    }
}
