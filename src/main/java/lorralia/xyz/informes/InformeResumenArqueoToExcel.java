/*
 * Builds a one-sheet Excel workbook, in the binary format HSSF writes, that summarises a month's
 * cash count day by day. The constructor creates the workbook and its named style map.
 * generarInforme then writes the header row, one row for each calendar day of informe's month, and
 * a totals row, in that order. Only after that does it style, border and freeze them, because
 * those steps walk the rows the fill steps kept in titles, dataRow and totalesRow. Daily amounts
 * are written as numbers, while Rendido, Diferencia and every total are Excel formulas evaluated
 * when the sheet is opened.
 */
package lorralia.xyz.informes;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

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

public class InformeResumenArqueoToExcel {

    /**
     * Indexed by ISO day-of-week minus one, so Monday (value 1) maps to index 0 and Sunday (value
     * 7) to index 6.
     */
    private final String[] dias = new String[]{"LUNES","MARTES","MIERCOLES","JUEVES","VIERNES","SABADO","DOMINGO"};

    private InformeResumenArqueo informe;
    private Row titles;
    /**
     * Data rows in calendar order, one per day; its size fixes where the totals row goes and how
     * far row heights and borders reach.
     */
    private ArrayList<Row> dataRow;
    private Row totalesRow;
    private Workbook wb;
    private Sheet sheet;

    private CreationHelper createHelper;

    /**
     * Built once in the constructor and read by key in setStyles; a key missing from
     * generateStyles would make get return null.
     */
    private HashMap<String,CellStyle> styles;





    /**
     * generateStyles must run after wb and createHelper are assigned, because it creates its
     * fonts, styles and formats through them.
     */
    public InformeResumenArqueoToExcel(InformeResumenArqueo informe) {
        this.informe = informe;
        this.wb = new HSSFWorkbook();
        this.sheet = wb.createSheet();
        this.createHelper = wb.getCreationHelper();
        this.dataRow = new ArrayList<>();
        this.styles = generateStyles();
    }

    /**
     * Row 0 holds ten titles for columns A to J, and fillData and fillTotal write their cells in
     * this same column order.
     */
    private void fillHeaders(){
        titles = sheet.createRow(0);
        int currentCell = 0;

        titles.createCell(currentCell++).setCellValue("Dia");
        titles.createCell(currentCell++).setCellValue("Fecha");
        titles.createCell(currentCell++).setCellValue("Efectivo");
        titles.createCell(currentCell++).setCellValue("Cheques");
        titles.createCell(currentCell++).setCellValue("T Credito");
        titles.createCell(currentCell++).setCellValue("Retiros");
        titles.createCell(currentCell++).setCellValue("Egresos");
        titles.createCell(currentCell++).setCellValue("Rendido");
        titles.createCell(currentCell++).setCellValue("Debe Rendir");
        titles.createCell(currentCell).setCellValue("Diferencia");
    }

    /**
     * Writes one row for every day of the month, first to last inclusive, so a 30-day month fills
     * sheet rows 1 to 30.
     */
    private void fillData() {
        int currentRow = 1;
        int currentCell;

        LocalDate currentDay = informe.getMes().atDay(1);
        // The loop stops before the day after the month's end, which makes the last day of the
        // month included.
        LocalDate endDayPlusOne = informe.getMes().atEndOfMonth().plusDays(1);

        while (currentDay.isBefore(endDayPlusOne)) {
            currentCell = 0;
            // currentRow is incremented right after the row is created, so in the rest of the body
            // it equals that row's 1-based Excel number; the row at index 1 gets the formula
            // SUM(C2:G2).
            Row row = sheet.createRow(currentRow++);
            // The local variable shadows the field of the same name, so the day's summary is
            // looked up through this.informe.
            ResumenArqueo informe = this.informe.get(currentDay);

            // Poner Dia de la semana
            row.createCell(currentCell++).setCellValue(dias[currentDay.getDayOfWeek().getValue() - 1]);

            // Cambiar el tipo de LocalDate a Date
            Date fecha = Date.from(currentDay.atStartOfDay(ZoneId.systemDefault()).toInstant());
            // The Date is midnight of that day in the system time zone, and the date style applied
            // later makes it display as a date.
            row.createCell(currentCell++).setCellValue(fecha);

            //Fill Info
            row.createCell(currentCell++).setCellValue(informe.getEfectivo());
            row.createCell(currentCell++).setCellValue(informe.getCheques());
            row.createCell(currentCell++).setCellValue(informe.getTarjetaCredito());
            row.createCell(currentCell++).setCellValue(informe.getRetiros());
            row.createCell(currentCell++).setCellValue(informe.getEgresos());
            // Rendido adds the five amount columns C to G: Efectivo, Cheques, T Credito, Retiros
            // and Egresos.
            row.createCell(currentCell++).setCellFormula("SUM(C" + currentRow + ":G" + currentRow + ")");
            row.createCell(currentCell++).setCellValue(informe.getDebeRendir());
            // Diferencia is Rendido minus Debe Rendir; with H2 = 150 and I2 = 100 the cell shows
            // 50.
            row.createCell(currentCell++).setCellFormula("H" + currentRow + "-I" + currentRow);

            dataRow.add(row);
            currentDay = currentDay.plusDays(1);
        }
    }

    /**
     * Excel rows are 1-based, so data at sheet indices 1 to n spans Excel rows 2 to n+1 and the
     * totals go at index n+1, just below. For a 31-day month each column sums rows 2 to 32, as in
     * SUM(C2:C32).
     */
    private void fillTotal(){
        int firstRow = 2;
        int lastRow = dataRow.size() + 1;
        int currentRow = dataRow.size() + 1;
        int currentCell = 0;

        totalesRow = sheet.createRow(currentRow);

        totalesRow.createCell(currentCell++).setCellValue("Totales");
        // A blank Fecha cell is created so the totals row has a cell in all ten columns; the cell
        // iterator in setStyles only styles cells that exist.
        totalesRow.createCell(currentCell++);

        totalesRow.createCell(currentCell++).setCellFormula("SUM(C"+firstRow+":C"+lastRow+")");
        totalesRow.createCell(currentCell++).setCellFormula("SUM(D"+firstRow+":D"+lastRow+")");
        totalesRow.createCell(currentCell++).setCellFormula("SUM(E"+firstRow+":E"+lastRow+")");
        totalesRow.createCell(currentCell++).setCellFormula("SUM(F"+firstRow+":F"+lastRow+")");
        totalesRow.createCell(currentCell++).setCellFormula("SUM(G"+firstRow+":G"+lastRow+")");
        totalesRow.createCell(currentCell++).setCellFormula("SUM(H"+firstRow+":H"+lastRow+")");
        totalesRow.createCell(currentCell++).setCellFormula("SUM(I"+firstRow+":I"+lastRow+")");
        totalesRow.createCell(currentCell++).setCellFormula("SUM(J"+firstRow+":J"+lastRow+")");
    }

    /**
     * Must run after the three fill methods, since it reads titles, totalesRow and the first ten
     * cells of every row in dataRow.
     */
    private void setStyles() {
        //HEADER
        titles.cellIterator().forEachRemaining(cell -> cell.setCellStyle(styles.get("header")));

        //TOTALES
        totalesRow.cellIterator().forEachRemaining(cell -> cell.setCellStyle(styles.get("total")));

        //DATA
        for (Row row : dataRow) {
            int currentCell = 0;
            row.getCell(currentCell++).setCellStyle(styles.get("not_so_gray"));
            row.getCell(currentCell++).setCellStyle(styles.get("date"));
            row.getCell(currentCell++).setCellStyle(styles.get("money"));
            row.getCell(currentCell++).setCellStyle(styles.get("money"));
            row.getCell(currentCell++).setCellStyle(styles.get("money"));
            row.getCell(currentCell++).setCellStyle(styles.get("money"));
            row.getCell(currentCell++).setCellStyle(styles.get("money"));
            row.getCell(currentCell++).setCellStyle(styles.get("money"));
            row.getCell(currentCell++).setCellStyle(styles.get("money"));
            row.getCell(currentCell++).setCellStyle(styles.get("money"));
        }

        //Autosize
        for(int x=0;x<10;x++){
            // Autosizing runs after values and formats are set, so the widths of columns A to J
            // fit the displayed text.
            sheet.autoSizeColumn(x);
        }

        //Row Height
        for(int x=0;x<dataRow.size()+2;x++){
            // Covers sheet indices 0 to n+1: the header, every data row and the totals row.
            sheet.getRow(x).setHeightInPoints(15);
        }
    }

    private void addBorders() {
        int size = dataRow.size() + 2;

        PropertyTemplate pt = new PropertyTemplate();
        // Draws thin borders on every edge of every cell from the header down to the totals row,
        // across columns A to J.
        pt.drawBorders(new CellRangeAddress(0, size-1, 0, 9), BorderStyle.THIN, BorderExtent.ALL);
        pt.applyBorders(sheet);
    }

    private void freezeCells(){
        // Keeps columns A and B (day and date) and the header row in view while the rest of the
        // sheet scrolls.
        sheet.createFreezePane(2,1);
    }

    /**
     * Returns the workbook created in the constructor, now filled; the order of the calls below is
     * required.
     */
    public Workbook generarInforme() {
        fillHeaders();
        fillData();
        fillTotal();
        setStyles();
        addBorders();
        freezeCells();


        return wb;
    }

    // Creando todos los estilos
    public HashMap<String,CellStyle> generateStyles(){


        // One bold white font is shared by the gray style, the not_so_gray style and every style
        // cloned from not_so_gray.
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
        notSoGrayStyle.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
        notSoGrayStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

        CellStyle dateStyle = wb.createCellStyle();
        dateStyle.cloneStyleFrom(notSoGrayStyle);
        dateStyle.setDataFormat(createHelper.createDataFormat().getFormat("dd/mm/yyyy"));

        CellStyle moneyStyle = wb.createCellStyle();
        // Two-section number format: positive amounts with thousands grouping and no decimals, and
        // negatives in red with a minus sign.
        moneyStyle.setDataFormat(createHelper.createDataFormat().getFormat("[$$-340A]#,##0;[RED][$$-340A] -#,##0"));

        CellStyle headerStyle = wb.createCellStyle();
        headerStyle.cloneStyleFrom(notSoGrayStyle);
        headerStyle.setAlignment(HorizontalAlignment.CENTER);

        CellStyle totalStyle = wb.createCellStyle();
        // The totals style combines the gray fill and bold font with the same money format used by
        // the data cells.
        totalStyle.cloneStyleFrom(notSoGrayStyle);
        totalStyle.setDataFormat(createHelper.createDataFormat().getFormat("[$$-340A]#,##0;[RED][$$-340A] -#,##0"));

        CellStyle totalFinalStyle = wb.createCellStyle();
        totalFinalStyle.cloneStyleFrom(notSoGrayStyle);
        totalFinalStyle.setDataFormat(createHelper.createDataFormat().getFormat("[$$-340A]#,##0;[RED][$$-340A] -#,##0"));


        //PUT THEM ALL TOGHETHER

        HashMap<String,CellStyle> styles = new HashMap<>();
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

}
