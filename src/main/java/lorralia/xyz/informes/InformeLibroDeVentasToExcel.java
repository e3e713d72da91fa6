/*
 * Builds a one-sheet .xls workbook (HSSF) for one month's sales book. It has two header rows, one
 * row per calendar day and a totals row. The constructor loads the month's InformeLibroDeVentas
 * and prepares the named cell styles. generarInforme then writes cell values, headers, totals,
 * merged title cells, the frozen pane, styles and borders, in that order. The rows are kept in
 * dataRows, headerRows and footerRow as they are created, so later steps can style them. Borders
 * are drawn last because PropertyTemplate writes them into each cell's style, and a later
 * setCellStyle would replace that style and drop the borders.
 */
package lorralia.xyz.informes;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderExtent;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.PropertyTemplate;

public class InformeLibroDeVentasToExcel {
    /**
     * Group titles for row 0, one per column; each label sits in the first column of its group and
     * the empty strings below it are covered by the merges in joinCells. "SUB" stands alone over
     * column 13.
     */
    private final String[] titles = {
            "", "",
            "BOLETA MANUAL", "", "",
            "BOLETA FISCAL", "", "", "", "",
            "BOLETAS EXENTAS", "", "",
            "SUB",
            "FACTURA", "", "",
            "GUIAS", "", "",
            "ESTADISTICAS"
    };

    /**
     * Column captions for row 1, in the same order fillData writes its cells. Indexes 0–21 match
     * data columns A–V, and index 22 is a blank caption.
     */
    private final String[] subtitles = {
            "DIA",
            "FECHA",
            "INICIAL",
            "FINAL",
            "VALOR",
            "Z DEL",
            "Z AL",
            "INCIAL",
            "FINAL",
            "VALOR",
            "INICIAL",
            "FINAL",
            "VALOR",
            "TOTAL",
            "INICIAL",
            "FINAL",
            "VALOR",
            "INICIAL",
            "FINAL",
            "VALOR",
            "TOTAL",
            "ACUMULADO",
            ""
    };

    /**
     * Indexed by getDia() - 1, so getDia must return 1–7 with 1 meaning Lunes; any other value
     * throws ArrayIndexOutOfBoundsException in fillData.
     */
    private final String[] dias = {
            "Lunes",
            "Martes",
            "Miercoles",
            "Jueves",
            "Viernes",
            "Sabado",
            "Domingo"
    };


    private YearMonth mes;
    private InformeLibroDeVentas informe;
    /**
     * Kept so setStyles can reach each day row after its cells exist; fillData adds rows in date
     * order.
     */
    private ArrayList<Row> dataRows;
    private Row footerRow;
    private ArrayList<Row> headerRows;
    private Workbook wb;
    private Sheet sheet;
    private CreationHelper createHelper;
    /**
     * Styles keyed by name ("regular", "date", "dia", "money", "header", "footer",
     * "footer_money"); setStyles fetches them by these exact keys.
     */
    private HashMap<String, CellStyle> styles;

    public InformeLibroDeVentasToExcel(YearMonth mes) {
        this.mes = mes;

        informe = InformeLibroDeVentas.generate(mes);

        dataRows = new ArrayList<>();
        headerRows = new ArrayList<>();

        wb = new HSSFWorkbook();
        sheet = wb.createSheet();

        createHelper = wb.getCreationHelper();

        // Must run after wb and createHelper are set, because generateStyles creates fonts, styles
        // and data formats through both.
        styles = generateStyles();
    }

    /**
     * Writes rows 0 and 1 with one cell per array entry: 21 cells in row 0 and 23 in row 1.
     * setStyles gives the header style only to these existing cells.
     */
    private void fillHeaders() {
        Row titles = sheet.createRow(0);
        Row subtitles = sheet.createRow(1);

        headerRows.add(titles);
        headerRows.add(subtitles);

        for (int x = 0; x < this.titles.length; x++) {
            titles.createCell(x).setCellValue(this.titles[x]);
        }

        for (int x = 0; x < this.subtitles.length; x++) {
            subtitles.createCell(x).setCellValue(this.subtitles[x]);
        }
    }

    /**
     * Writes one row per day, starting at sheet index 2 (Excel row 3). In the formulas, rowCounter
     * + 1 turns POI's 0-based row index into the 1-based A1 row number.
     */
    private void fillData() {
        int rowCounter = 2;
        LocalDate currentDate = mes.atDay(1);
        // One day past month end, so isBefore keeps the last day inside the loop.
        LocalDate endDatePlusOne = mes.atEndOfMonth().plusDays(1);

        while (currentDate.isBefore(endDatePlusOne)) {
            // The report must hold an entry for every day of the month; a missing day gives null
            // here and a NullPointerException on the next data access.
            LibroDeVentas data = informe.get(currentDate);
            Row dataRow = sheet.createRow(rowCounter);

            dataRows.add(dataRow);

            // POI takes a java.util.Date, so the LocalDate is turned into midnight in the system
            // time zone; the "dd/mm/yyyy" style shows only the day part.
            Date fecha = Date.from(data.getFecha().atStartOfDay(ZoneId.systemDefault()).toInstant());

            int cellCounter = 0;

            dataRow.createCell(cellCounter++).setCellValue(dias[data.getDia() - 1]);
            dataRow.createCell(cellCounter++).setCellValue(fecha);

            // A missing range number is written as the text "0" so the cell is never left empty;
            // the same rule holds for every Inicial/Final pair below.
            dataRow.createCell(cellCounter++).setCellValue(data.getManualesInicial() == null ? "0" : data.getManualesInicial());
            dataRow.createCell(cellCounter++).setCellValue(data.getManualesFinal() == null ? "0" : data.getManualesFinal());

            dataRow.createCell(cellCounter++).setCellValue(data.getManuales());

            dataRow.createCell(cellCounter++).setCellValue(data.getFiscalesZInicial() == null ? "0" : data.getFiscalesZInicial());
            dataRow.createCell(cellCounter++).setCellValue(data.getFiscalesZFinal() == null ? "0" : data.getFiscalesZFinal());

            dataRow.createCell(cellCounter++).setCellValue(data.getFiscalesInicial() == null ? "0" : data.getFiscalesInicial());
            dataRow.createCell(cellCounter++).setCellValue(data.getFiscalesFinal() == null ? "0" : data.getFiscalesFinal());

            dataRow.createCell(cellCounter++).setCellValue(data.getFiscales());

            dataRow.createCell(cellCounter++).setCellValue(data.getExentasInicial() == null ? "0" : data.getExentasInicial());
            dataRow.createCell(cellCounter++).setCellValue(data.getExentasFinal() == null ? "0" : data.getExentasFinal());

            dataRow.createCell(cellCounter++).setCellValue(data.getExentas());

            // Column N is the day's total of the three receipt types, E+J+M; for the first day
            // (rowCounter 2) it reads "E3+J3+M3".
            dataRow.createCell(cellCounter++).setCellFormula("E" + (rowCounter + 1) + "+J" + (rowCounter + 1) + "+M" + (rowCounter + 1));

            dataRow.createCell(cellCounter++).setCellValue(data.getFacturasInicial() == null ? "0" : data.getFacturasInicial());
            dataRow.createCell(cellCounter++).setCellValue(data.getFacturasFinal() == null ? "0" : data.getFacturasFinal());

            dataRow.createCell(cellCounter++).setCellValue(data.getFacturas());

            dataRow.createCell(cellCounter++).setCellValue(data.getGuiasInicial() == null ? "0" : data.getGuiasInicial());
            dataRow.createCell(cellCounter++).setCellValue(data.getGuiasFinal() == null ? "0" : data.getGuiasFinal());

            dataRow.createCell(cellCounter++).setCellValue(data.getGuias());

            // Column U is the day's grand total: the receipt subtotal plus invoices (Q) and guias
            // (T).
            dataRow.createCell(cellCounter++).setCellFormula("E" + (rowCounter + 1) + "+J" + (rowCounter + 1) + "+M" + (rowCounter + 1) + "+Q" + (rowCounter + 1) + "+T" + (rowCounter + 1));

            // Column V is a running total. The first day only copies U3; each later row adds the
            // row above, e.g. rowCounter 3 gives "U4+V3".
            if (rowCounter == 2) {
                dataRow.createCell(cellCounter).setCellFormula("U" + (rowCounter + 1));
            } else {
                dataRow.createCell(cellCounter).setCellFormula("U" + (rowCounter + 1) + "+" + "V" + rowCounter);
            }

            currentDate = currentDate.plusDays(1);
            rowCounter++;
        }
    }

    /**
     * Places the footer straight after the last day, at index 2 + size(), which assumes one report
     * entry per day. For a 31-day month the footer is index 33 (Excel row 34), and "E3:E" + row
     * gives E3:E33, covering the 31 days. Only the five value columns are summed, not N, U or V.
     */
    private void fillTotales() {
        int row = 2 + informe.size();
        footerRow = sheet.createRow(row);

        footerRow.createCell(0).setCellValue("TOTALES");

        footerRow.createCell(4).setCellFormula("SUM(E3:E" + (row) + ")");
        footerRow.createCell(9).setCellFormula("SUM(J3:J" + (row) + ")");
        footerRow.createCell(12).setCellFormula("SUM(M3:M" + (row) + ")");
        footerRow.createCell(16).setCellFormula("SUM(Q3:Q" + (row) + ")");
        footerRow.createCell(19).setCellFormula("SUM(T3:T" + (row) + ")");
    }

    /**
     * Merges each group title across its columns in row 0 (e.g. C1:E1 for BOLETA MANUAL). Columns
     * 0–1 and 13 stay unmerged.
     */
    private void joinCells() {
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 2, 4));
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 5, 9));
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 10, 12));
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 14, 16));
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 17, 19));
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 20, 22));
    }

    private void freezeCells() {
        // Keeps columns A–B (day, date) and the two header rows visible while scrolling.
        sheet.createFreezePane(2, 2);
    }

    private void addBorders() {
        // Index of the footer row, computed the same way as in fillTotales.
        int row = 2 + informe.size();


        PropertyTemplate pt = new PropertyTemplate();

        // Thin grid on every edge of the day rows across columns 0–22. The medium outlines drawn
        // afterwards overwrite the shared edges, so group boundaries end up medium.
        pt.drawBorders(new CellRangeAddress(2, row - 1, 0, 22), BorderStyle.THIN, BorderExtent.ALL);

        pt.drawBorders(new CellRangeAddress(0, 1, 0, 1), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(0, 1, 2, 4), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(0, 1, 5, 9), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(0, 1, 10, 12), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(0, 1, 13, 13), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(0, 1, 14, 16), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(0, 1, 17, 19), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(0, 1, 20, 22), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);

        // Body outlines run down to the footer row, so each column group is framed together with
        // its total.
        pt.drawBorders(new CellRangeAddress(2, row, 0, 1), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(2, row, 2, 4), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(2, row, 5, 9), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(2, row, 10, 12), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(2, row, 13, 13), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(2, row, 14, 16), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(2, row, 17, 19), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(2, row, 20, 22), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);

        pt.drawBorders(new CellRangeAddress(row, row, 0, 22), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);

        // Writes the accumulated borders into the sheet's cell styles; it must follow setStyles,
        // or those styles would overwrite the borders.
        pt.applyBorders(sheet);
    }

    /**
     * Column order here must match the cell order in fillData. getCell returns null for an absent
     * column, so removing a column there without changing this list throws NullPointerException.
     */
    private void setStyles() {
        for (Row header : headerRows) {
            Iterator<Cell> cellIterator = header.cellIterator();
            while (cellIterator.hasNext()) {
                Cell cell = cellIterator.next();
                cell.setCellStyle(styles.get("header"));
            }
        }

        for (Row row : dataRows) {
            int y = 0;

            row.getCell(y++).setCellStyle(styles.get("dia"));
            row.getCell(y++).setCellStyle(styles.get("date"));

            row.getCell(y++).setCellStyle(styles.get("regular"));
            row.getCell(y++).setCellStyle(styles.get("regular"));

            row.getCell(y++).setCellStyle(styles.get("money"));

            row.getCell(y++).setCellStyle(styles.get("regular"));
            row.getCell(y++).setCellStyle(styles.get("regular"));
            row.getCell(y++).setCellStyle(styles.get("regular"));
            row.getCell(y++).setCellStyle(styles.get("regular"));

            row.getCell(y++).setCellStyle(styles.get("money"));

            row.getCell(y++).setCellStyle(styles.get("regular"));
            row.getCell(y++).setCellStyle(styles.get("regular"));

            row.getCell(y++).setCellStyle(styles.get("money"));
            row.getCell(y++).setCellStyle(styles.get("money"));

            row.getCell(y++).setCellStyle(styles.get("regular"));
            row.getCell(y++).setCellStyle(styles.get("regular"));

            row.getCell(y++).setCellStyle(styles.get("money"));
            row.getCell(y++).setCellStyle(styles.get("regular"));
            row.getCell(y++).setCellStyle(styles.get("regular"));

            row.getCell(y++).setCellStyle(styles.get("money"));
            row.getCell(y++).setCellStyle(styles.get("money"));
            row.getCell(y).setCellStyle(styles.get("money"));
        }

        // CREATE_NULL_AS_BLANK creates the empty footer cells, so all of columns 0–22 get the gray
        // footer fill and not only the cells that hold text or sums.
        for (int x = 0; x < 23; x++)
            footerRow.getCell(x, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("footer"));

        // Sum cells get the footer look plus the currency format.
        footerRow.getCell(4).setCellStyle(styles.get("footer_money"));
        footerRow.getCell(9).setCellStyle(styles.get("footer_money"));
        footerRow.getCell(12).setCellStyle(styles.get("footer_money"));
        footerRow.getCell(16).setCellStyle(styles.get("footer_money"));
        footerRow.getCell(19).setCellStyle(styles.get("footer_money"));

        headerRows.get(0).setHeightInPoints(20);
        headerRows.get(1).setHeightInPoints(30);
        footerRow.setHeightInPoints(20);

        for (Row row : dataRows)
            row.setHeightInPoints(15);

        // Runs last so widths reflect the final values and formats. Merged title cells are ignored
        // by default, so the group titles don't widen single columns.
        for (int x = 0; x <= 23; x++)
            sheet.autoSizeColumn(x);
    }

    /**
     * Each call adds rows and merged regions to the same workbook, so one instance yields one
     * report. The returned workbook is not written anywhere; the caller saves it.
     */
    public Workbook generarInforme() {
        fillData();
        fillHeaders();
        fillTotales();
        joinCells();
        freezeCells();
        setStyles();
        addBorders();

        return wb;
    }

    private HashMap<String, CellStyle> generateStyles() {
        // One bold white font is shared by every gray-based style through cloneStyleFrom.
        Font font = wb.createFont();
        font.setBold(true);
        font.setColor(IndexedColors.WHITE.getIndex());
        CellStyle regularStyle = wb.createCellStyle();

        // Base gray style; it is not put in the map and is used only as a template for cloning.
        CellStyle grayStyle = wb.createCellStyle();
        grayStyle.setFont(font);
        grayStyle.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
        grayStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

        CellStyle diaStyle = wb.createCellStyle();
        diaStyle.cloneStyleFrom(grayStyle);

        CellStyle dateStyle = wb.createCellStyle();
        dateStyle.cloneStyleFrom(grayStyle);
        dateStyle.setDataFormat(createHelper.createDataFormat().getFormat("dd/mm/yyyy"));

        CellStyle moneyStyle = wb.createCellStyle();
        // Currency with thousands separators; negatives show in parentheses, and _) pads positives
        // so the digits line up with them.
        moneyStyle.setDataFormat(createHelper.createDataFormat().getFormat("\"$\"#,##0_);(\"$\"#,##0)"));

        CellStyle headerStyle = wb.createCellStyle();
        headerStyle.cloneStyleFrom(grayStyle);
        headerStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        headerStyle.setAlignment(HorizontalAlignment.CENTER);

        CellStyle footerStyle = wb.createCellStyle();
        footerStyle.cloneStyleFrom(grayStyle);
        footerStyle.setVerticalAlignment(VerticalAlignment.CENTER);

        CellStyle footerMoneyStyle = wb.createCellStyle();
        // Cloned from footerStyle, not grayStyle, so it keeps the vertical centering before adding
        // the money format.
        footerMoneyStyle.cloneStyleFrom(footerStyle);
        footerMoneyStyle.setDataFormat(createHelper.createDataFormat().getFormat("\"$\"#,##0_);(\"$\"#,##0)"));

        HashMap<String, CellStyle> styles = new HashMap<>();

        styles.put("regular", regularStyle);
        styles.put("date", dateStyle);
        styles.put("dia", diaStyle);
        styles.put("money", moneyStyle);
        styles.put("header", headerStyle);
        styles.put("footer", footerStyle);
        styles.put("footer_money", footerMoneyStyle);

        return styles;
    }
}
