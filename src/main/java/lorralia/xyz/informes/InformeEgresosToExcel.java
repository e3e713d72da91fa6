/*
 * Builds an .xls spreadsheet of one month's egresos: a header row, then each day's entries
 * followed by a daily total row, then a final monthly total row. generarInforme is the only public
 * step and runs the private steps in a fixed order. Rows are written first and recorded in
 * dataRows, totalRows and totalFinal; the styling and border steps read those records instead of
 * scanning the sheet. Totals are stored as formulas, so the spreadsheet application computes the
 * sums. Styles are built once in the constructor and looked up by name.
 */
package lorralia.xyz.informes;

import lorralia.xyz.models.egreso.Egreso;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;
import lorralia.xyz.utils.Pair;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderExtent;
import org.apache.poi.ss.usermodel.BorderStyle;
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

public class InformeEgresosToExcel {

    /**
     * Labels for row 0, in the same column order fillData writes: date, number, description,
     * value.
     */
    private final String[] titles = {"FECHA", "N°", "DESCRIPCION", "VALOR"};
    private InformeEgresos informe;
    private YearMonth mes;
    /**
     * Daily total rows in sheet order; fillTotales sums them, and setStyles and addBorders restyle
     * them.
     */
    private ArrayList<Row> totalRows;
    /**
     * Every entry row in sheet order; fillTotales reads the last one to place the monthly total.
     */
    private ArrayList<Row> dataRows;
    /**
     * Stays null until fillTotales runs, and setStyles and addBorders dereference it, so they must
     * run after fillTotales.
     */
    private Row totalFinal;
    private ArrayList<Pair<Integer, Integer>> totalRange;
    private Workbook wb;
    private Sheet sheet;
    private CreationHelper createHelper;
    /**
     * Styles built by generateStyles, keyed by the names setStyles looks up.
     */
    private HashMap<String, CellStyle> styles;

    /**
     * The workbook and creation helper are assigned before generateStyles runs, because it uses
     * both to create the font, styles and data formats.
     */
    public InformeEgresosToExcel(TipoEgreso tipoEgreso, YearMonth mes) {
        this.informe = InformeEgresos.generate(mes, tipoEgreso);
        this.mes = mes;
        this.wb = new HSSFWorkbook();
        this.sheet = wb.createSheet();
        this.createHelper = wb.getCreationHelper();
        this.totalRows = new ArrayList<>();
        this.totalRange = new ArrayList<>();
        this.dataRows = new ArrayList<>();
        styles = generateStyles();
    }

    private void fillHeaders() {
        Row titles = sheet.createRow(0);
        for (int x = 0; x < this.titles.length; x++) {
            titles.createCell(x).setCellValue(this.titles[x]);
        }
    }

    /**
     * Walks every day of mes in order and writes one row per egreso, starting at row 1. Only days
     * that have entries get a TOTAL DIARIO row right after them, so days without entries leave no
     * rows and no gaps. informe.get must return a list, possibly empty, for every day, since the
     * result is iterated directly.
     */
    private void fillData() {
        int currentRow = 1;
        LocalDate currentDay = mes.atDay(1);
        // Exclusive upper bound, so the loop still covers the last day of the month.
        LocalDate endDayPlusOne = mes.atEndOfMonth().plusDays(1);
        while (currentDay.isBefore(endDayPlusOne)) {
            int firstRow = currentRow;
            // Midnight of the day in the system time zone, displayed through the date style.
            Date fecha = Date.from(currentDay.atStartOfDay(ZoneId.systemDefault()).toInstant());
            List<Egreso> egresos = informe.get(currentDay);
            for (Egreso egreso : egresos) {
                Row dataRow = sheet.createRow(currentRow);
                dataRows.add(dataRow);
                dataRow.createCell(0).setCellValue(fecha);
                dataRow.createCell(1).setCellValue(egreso.getNro());
                dataRow.createCell(2).setCellValue(egreso.getDescripcion());
                dataRow.createCell(3).setCellValue(egreso.getValor());
                currentRow++;
            }
            int lastRow = currentRow - 1;
            if(egresos.size() > 0) {
                Row totalRow = sheet.createRow(currentRow++);
                totalRows.add(totalRow);
                totalRow.createCell(2).setCellValue("TOTAL DIARIO");
                // Sheet rows are 0-based but A1 references are 1-based, hence the +1. For example,
                // entries at rows 1 and 2 give SUM(D2:D3), written in row 3.
                totalRow.createCell(3).setCellFormula("SUM(D" + (firstRow + 1) + ":D" + (lastRow + 1) + ")");
            }
            currentDay = currentDay.plusDays(1);
        }
    }

    /**
     * Sums the daily total cells rather than the entries. For example, daily totals at rows 3 and
     * 6 give D4+D7; with no entries the formula is just 0.
     */
    private void fillTotales() {
        String operation = totalRows.stream().map(row -> "D" + (row.getRowNum() + 1)).reduce((a, b) -> String.join("+", a, b)).orElse("0");
        // The last entry row is always followed by its day's total row, so +2 lands directly below
        // that total. With no entries, the monthly total goes at row 1, under the header.
        totalFinal = sheet.createRow(dataRows.isEmpty() ? 1 : dataRows.get(dataRows.size() - 1).getRowNum() + 2);
        totalFinal.createCell(2).setCellValue("TOTAL MENSUAL");
        totalFinal.createCell(3).setCellFormula(operation);
    }

    private void freezeCells() {
        // Keeps the header row visible while scrolling.
        sheet.createFreezePane(0, 1);
    }

    /**
     * Collects borders in a PropertyTemplate and applies them in one pass. A later draw on the
     * same edges replaces an earlier one, so order matters: first a thin grid over everything,
     * then medium frames around the header, each daily total and the monthly total (their inner
     * lines are cleared first), and last the medium outline of the whole table.
     */
    private void addBorders(){
        // This is the monthly total's row index: header 0, then all entry and daily total rows,
        // then the monthly total. For example, 4 entries and 2 daily totals give 7, and an empty
        // month gives 1.
        int rows = totalRows.size() + dataRows.size() + 1;
        PropertyTemplate pt = new PropertyTemplate();
        pt.drawBorders(new CellRangeAddress(0, rows, 0, 3), BorderStyle.THIN, BorderExtent.ALL);
        pt.drawBorders(new CellRangeAddress(0, 0, 0, 3), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        for(Row row : totalRows){
            int index = row.getRowNum();
            pt.drawBorders(new CellRangeAddress(index, index, 0, 3), BorderStyle.NONE, BorderExtent.ALL);
            pt.drawBorders(new CellRangeAddress(index, index, 0, 3), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        }
        pt.drawBorders(new CellRangeAddress(totalFinal.getRowNum(), totalFinal.getRowNum(), 0, 3), BorderStyle.NONE, BorderExtent.ALL);
        pt.drawBorders(new CellRangeAddress(totalFinal.getRowNum(), totalFinal.getRowNum(), 0, 3), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.drawBorders(new CellRangeAddress(0, rows, 0, 3), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        pt.applyBorders(sheet);
    }

    /**
     * Needs fillData and fillTotales to have run. Cells that were never written in the total rows
     * are created blank, so the fill colour spans all four columns.
     */
    private void setStyles() {
        sheet.getRow(0).getCell(0).setCellStyle(styles.get("header"));
        sheet.getRow(0).getCell(1).setCellStyle(styles.get("header"));
        sheet.getRow(0).getCell(2).setCellStyle(styles.get("header"));
        sheet.getRow(0).getCell(3).setCellStyle(styles.get("header"));

        totalFinal.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("gray"));
        totalFinal.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("gray"));
        totalFinal.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("gray"));
        totalFinal.getCell(3).setCellStyle(styles.get("total_final"));

        for (Row row : dataRows) {
            row.getCell(0).setCellStyle(styles.get("date"));
            row.getCell(1).setCellStyle(styles.get("regular"));
            row.getCell(2).setCellStyle(styles.get("regular"));
            row.getCell(3).setCellStyle(styles.get("money"));
        }

        for (Row row : totalRows) {
            row.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("not_so_gray"));
            row.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("not_so_gray"));
            row.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("not_so_gray"));
            row.getCell(3, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("total"));
        }
        sheet.getRow(0).setHeightInPoints(30);
        totalFinal.setHeightInPoints(20);

        for (Row row : dataRows) {
            row.setHeightInPoints(15);
        }

        for (Row row : totalRows) {
            row.setHeightInPoints(18);
        }
        // Sizing runs after values and formats are set, since the width follows the displayed
        // content.
        sheet.autoSizeColumn(0);
        sheet.autoSizeColumn(1);
        sheet.autoSizeColumn(2);
        sheet.autoSizeColumn(3);
    }

    /**
     * The bold white font is shared by the dark and light gray styles. Header, total and
     * total_final are cloned from those fills and then given a centred alignment or the currency
     * format, so a change to a base style made before its clone also reaches the derived style.
     */
    private HashMap<String, CellStyle> generateStyles() {

        Font font = wb.createFont();
        font.setBold(true);
        font.setColor(IndexedColors.WHITE.getIndex());

        CellStyle regularStyle = wb.createCellStyle();
        CellStyle grayStyle = wb.createCellStyle();
        grayStyle.setFont(font);
        grayStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        grayStyle.setFillForegroundColor(IndexedColors.GREY_80_PERCENT.getIndex());
        grayStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);


        CellStyle notSoGrayStyle = wb.createCellStyle();
        notSoGrayStyle.setFont(font);
        notSoGrayStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        notSoGrayStyle.setFillForegroundColor(IndexedColors.GREY_40_PERCENT.getIndex());
        notSoGrayStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);


        CellStyle dateStyle = wb.createCellStyle();
        dateStyle.setDataFormat(createHelper.createDataFormat().getFormat("dd/mm/yyyy"));


        CellStyle moneyStyle = wb.createCellStyle();
        // Currency with thousands separators and no decimals; negatives appear in parentheses. The
        // _) pads positives by the width of a parenthesis so both line up.
        moneyStyle.setDataFormat(createHelper.createDataFormat().getFormat("\"$\"#,##0_);(\"$\"#,##0)"));

        CellStyle headerStyle = wb.createCellStyle();
        headerStyle.cloneStyleFrom(grayStyle);
        headerStyle.setAlignment(HorizontalAlignment.CENTER);

        CellStyle totalStyle = wb.createCellStyle();
        totalStyle.cloneStyleFrom(notSoGrayStyle);
        totalStyle.setDataFormat(createHelper.createDataFormat().getFormat("\"$\"#,##0_);(\"$\"#,##0)"));

        CellStyle totalFinalStyle = wb.createCellStyle();
        totalFinalStyle.cloneStyleFrom(grayStyle);
        totalFinalStyle.setDataFormat(createHelper.createDataFormat().getFormat("\"$\"#,##0_);(\"$\"#,##0)"));

        HashMap<String, CellStyle> styles = new HashMap<>();
        styles.put("regular", regularStyle);
        styles.put("gray", grayStyle);
        styles.put("not_so_gray", notSoGrayStyle);
        styles.put("date", dateStyle);
        styles.put("money", moneyStyle);
        styles.put("header", headerStyle);
        styles.put("total", totalStyle);
        styles.put("total_final", totalFinalStyle);

        return styles;
    }

    /**
     * Borders come after styles because setCellStyle replaces a cell's whole style, borders
     * included. The recorded row lists are not cleared between calls, so a second call adds to
     * them.
     */
    public Workbook generarInforme() {
        fillHeaders();
        fillData();
        fillTotales();
        freezeCells();
        setStyles();
        addBorders();
        return wb;
    }

}
