/*
 * Builds a monthly expenses report for one expense type as an .xls workbook, and separately offers
 * a per-day map of expenses. The public constructor loads the report rows from the database and
 * prepares an empty workbook and its styles. generarInforme then writes the header, one row per
 * expense with a daily total row after each day, and a monthly total row; it also freezes the
 * header, applies styles and borders, and saves the file. Rows and day ranges gathered while
 * filling data are kept in fields so the total, style and border steps can reach them, which fixes
 * the order of those steps. The static generate factory only fills the per-day map read by get.
 */
package lorralia.xyz.informes;

import lorralia.xyz.data.DAOManager;
import lorralia.xyz.models.caja.CajaDAO;
import lorralia.xyz.models.caja.SQLiteCajaDAO;
import lorralia.xyz.models.egreso.Egreso;
import lorralia.xyz.models.egreso.EgresoDAO;
import lorralia.xyz.models.informes.egresos.InformeEgresosContent;
import lorralia.xyz.models.informes.egresos.SQLiteInformeEgresosContentDAO;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;
import lorralia.xyz.utils.Pair;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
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

public class InformeEgresos {
    /**
     * Column titles, in the order the data cells are written: date, number, description and value.
     */
    private final String[] titles = new String[]{"FECHA", "N°", "DESCRIPCION", "VALOR"};
    private List<InformeEgresosContent> informe;
    private Path saveFile;

    /**
     * Daily total rows, one per run of equal consecutive dates, in sheet order.
     */
    private ArrayList<Row> totalRows;
    private ArrayList<Row> dataRows;
    /**
     * Monthly total row, created by fillTotales right below the last daily total.
     */
    private Row totalFinal;

    /**
     * Each pair holds the first and last data row index
     * of one day, in the same order as `totalRows`.
     */
    private ArrayList<Pair<Integer, Integer>> totalRange;

    private Workbook wb;
    private Sheet sheet;
    private CreationHelper createHelper;

    /**
     * Cell styles keyed by name, built once because each style belongs to the workbook that
     * created it.
     */
    private HashMap<String, CellStyle> styles;

    /**
     * Egresos de cada dia del mes, del tipo pedido, usado por la forma nueva (generate).
     */
    private HashMap<LocalDate, List<Egreso>> egresos;

    /**
     * Used only by generate, which sets egresos and nothing else, so such an instance has no
     * workbook or report rows.
     */
    private InformeEgresos() {}

    /**
     * Genera los egresos de un tipo para cada dia del mes.
     *
     * @param mes mes del informe.
     * @param tipoEgreso tipo de los egresos que se incluyen.
     * @return el {@link InformeEgresos} para el mes y tipo indicados.
     */
    public static InformeEgresos generate(YearMonth mes, TipoEgreso tipoEgreso) {
        InformeEgresos informeEgresos = new InformeEgresos();
        informeEgresos.egresos = new HashMap<>();

        CajaDAO cajaDAO = DAOManager.getCajaDAO();
        EgresoDAO egresoDAO = DAOManager.getEgresoDAO();

        // Walks every day from the first to the last of the month inclusive, so the map gets one
        // key per day even when a day has no expenses.
        for (LocalDate fecha = mes.atDay(1); !fecha.isAfter(mes.atEndOfMonth()); fecha = fecha.plusDays(1)) {
            // A day with no caja yields an empty list. Otherwise the expenses of that day's caja
            // are fetched and then filtered in place to the requested type by id.
            List<Egreso> egresosDia = cajaDAO.getByFecha(fecha).map(egresoDAO::getByCaja).orElse(new ArrayList<>());
            egresosDia.removeIf(egreso -> egreso.getTipoEgreso().getId() != tipoEgreso.getId());
            informeEgresos.egresos.put(fecha, egresosDia);
        }

        return informeEgresos;
    }

    /**
     * @return los egresos del dia indicado, o una lista vacia si no tiene.
     */
    public List<Egreso> get(LocalDate fecha) {
        // A fresh empty list is returned for dates that have no entry in the map.
        return egresos.getOrDefault(fecha, new ArrayList<>());
    }

    public InformeEgresos(int tipoEgresoId, LocalDate date, Path saveFile){
        // Cajas for the month are created before the report content is read for the given date and
        // expense type.
        new SQLiteCajaDAO().createCajasForMonth(date);
        informe = new SQLiteInformeEgresosContentDAO().getInformeEgresosFactuasMateriaPrima(date, tipoEgresoId);
        this.saveFile = saveFile;

        wb = new HSSFWorkbook();
        sheet = wb.createSheet();
        // The workbook uses the binary .xls format; the sheet, the helper and the style map are
        // all tied to this workbook.
        createHelper = wb.getCreationHelper();

        totalRows = new ArrayList<>();
        totalRange = new ArrayList<>();
        dataRows = new ArrayList<>();

        styles = generateStyles();
    }

    /**
     * Fills the first row with the column titles based
     * on the `titles` field.
     */
    private void fillHeaders() {
        Row titles = sheet.createRow(0);
        for(int x = 0; x < this.titles.length; x++) {
            titles.createCell(x).setCellValue(this.titles[x]);
        }
    }

    /**
     * Fills data rows into the worksheet and creates
     * total rows positions for every date.
     *
     * Total rows positions are later filled with
     * fillTotales()
     */
    private void fillData() {
        // Row 0 holds the headers, so data starts at row 1; dayStart marks the first data row of
        // the current day.
        int rowCounter = 1;
        int dayStart = rowCounter;
        for(int informeID = 0; informeID < informe.size(); informeID++) {
            InformeEgresosContent data = informe.get(informeID);
            int cellCounter = 0;

            Row dataRow = sheet.createRow(rowCounter);
            dataRows.add(dataRow);

            // The date cell takes a java.util.Date, so the LocalDate is turned into midnight of
            // that day in the system time zone.
            Date fecha = Date.from(data.getFecha().atStartOfDay(ZoneId.systemDefault()).toInstant());
            dataRow.createCell(cellCounter++).setCellValue(fecha);
            dataRow.createCell(cellCounter++).setCellValue(data.getNro());
            dataRow.createCell(cellCounter++).setCellValue(data.getDescripcion());
            dataRow.createCell(cellCounter).setCellValue(data.getValor());

            // A day ends when this is the last row or the next row's date differs, so rows must
            // arrive grouped by date. For example, two rows for one day and one for the next fill
            // rows 1 and 2, put a total at row 3 with range (1, 2), then fill row 4 and put a
            // total at row 5 with range (4, 4).
            if(informeID+1 >= informe.size() || !data.getFecha().equals(informe.get(informeID+1).getFecha())) {
                totalRows.add(sheet.createRow(rowCounter+1));

                int dayEnd = rowCounter;

                totalRange.add(new Pair<>(dayStart, dayEnd));

                // The next day starts two rows on, skipping the total row just reserved; the extra
                // increment moves the counter past that total row too.
                dayStart = rowCounter+2;
                rowCounter++;
            }

            rowCounter++;
        }
    }

    /**
     * Fills total rows (rows positioned at the end of a date)
     * with daily total information and calculates the factors
     * of the total final row (last row of the worksheet)
     */
    private void fillTotales() {
        // The final total row is created after the last daily total row
        StringBuilder sumTotalFinal = new StringBuilder();
        // Each entry sums column D over its day's data rows, converting the zero-based indices to
        // spreadsheet row numbers by adding one. With the ranges (1, 2) and (4, 4) this writes
        // SUM(D2:D3) and SUM(D5:D5).
        for(int x = 0; x < totalRows.size(); x++){
            Row row = totalRows.get(x);
            Pair<Integer, Integer> range = totalRange.get(x);

            row.createCell(2).setCellValue("TOTAL DIARIO");
            row.createCell(3).setCellFormula("SUM(D"+(range.getLeft()+1)+":D"+(range.getRight()+1)+")");

            // The monthly formula adds the daily total cells, not the data rows. With daily totals
            // at indices 3 and 5 it becomes D4+D6, written in the row at index 6.
            sumTotalFinal.append("D").append(row.getRowNum()+1);

            if(x+1 != totalRows.size()) {
                sumTotalFinal.append("+");
            } else {
                // The monthly total row is made on the last iteration only, directly below the
                // last daily total.
                totalFinal = sheet.createRow(row.getRowNum()+1);
                totalFinal.createCell(2).setCellValue("TOTAL MENSUAL");
                totalFinal.createCell(3).setCellFormula(sumTotalFinal.toString());
            }
        }
    }

    private void freezeCells() {
        // Freezes the header row so it stays visible while scrolling.
        sheet.createFreezePane(0, 1);
    }

    private void addBorders() {
        // Header, data rows and daily total rows fill indices 0 through their combined count, so
        // the monthly total sits at this index. With three data rows and two totals it is 6, and
        // the ranges below run from the header to the monthly total.
        int rows = totalRows.size() + dataRows.size() + 1;

        PropertyTemplate pt = new PropertyTemplate();
        // A thin grid goes on all cells first, then a medium outline around the header; later
        // calls on the same cells replace those edges.
        pt.drawBorders(new CellRangeAddress(0, rows, 0, 3), BorderStyle.THIN, BorderExtent.ALL);
        pt.drawBorders(new CellRangeAddress(0, 0, 0, 3), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);

        for(Row row : totalRows) {
            int index = row.getRowNum();
            // Each total row's inner borders are cleared and replaced by a medium outline, so
            // totals stand out as one block.
            pt.drawBorders(new CellRangeAddress(index, index, 0, 3), BorderStyle.NONE, BorderExtent.ALL);
            pt.drawBorders(new CellRangeAddress(index, index, 0, 3), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);
        }

        pt.drawBorders(new CellRangeAddress(totalFinal.getRowNum(), totalFinal.getRowNum(), 0, 3), BorderStyle.NONE, BorderExtent.ALL);
        pt.drawBorders(new CellRangeAddress(totalFinal.getRowNum(), totalFinal.getRowNum(), 0, 3), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);

        // The medium outline around the whole table is drawn last, so no earlier call overrides
        // its outer edges.
        pt.drawBorders(new CellRangeAddress(0, rows, 0, 3), BorderStyle.MEDIUM, BorderExtent.OUTSIDE);

        pt.applyBorders(sheet);
    }

    private void setStyles() {
        sheet.getRow(0).getCell(0).setCellStyle(styles.get("header"));
        sheet.getRow(0).getCell(1).setCellStyle(styles.get("header"));
        sheet.getRow(0).getCell(2).setCellStyle(styles.get("header"));
        sheet.getRow(0).getCell(3).setCellStyle(styles.get("header"));

        // Total rows only have cells in columns 2 and 3, so missing cells are created blank to
        // receive the fill.
        totalFinal.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("gray"));
        totalFinal.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("gray"));
        totalFinal.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("gray"));
        // Column 3 of totalFinal holds the formula written by fillTotales, so plain getCell finds
        // it.
        totalFinal.getCell(3).setCellStyle(styles.get("total_final"));

        for(Row row : dataRows){
            // Data rows have all four cells from fillData, so plain getCell is enough here.
            row.getCell(0).setCellStyle(styles.get("date"));
            row.getCell(1).setCellStyle(styles.get("regular"));
            row.getCell(2).setCellStyle(styles.get("regular"));
            row.getCell(3).setCellStyle(styles.get("money"));
        }

        for(Row row : totalRows){
            row.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("not_so_gray"));
            row.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("not_so_gray"));
            row.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("not_so_gray"));
            row.getCell(3, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellStyle(styles.get("total"));
        }

        // Row heights
        sheet.getRow(0).setHeightInPoints(30);
        totalFinal.setHeightInPoints(20);

        for(Row row : dataRows) {
            row.setHeightInPoints(15);
        }

        for(Row row : totalRows) {
            row.setHeightInPoints(18);
        }

        // Columns are sized after values and styles are set, so the widths fit the formatted
        // content.
        sheet.autoSizeColumn(0);
        sheet.autoSizeColumn(1);
        sheet.autoSizeColumn(2);
        sheet.autoSizeColumn(3);
    }

    private HashMap<String, CellStyle> generateStyles() {
        // One bold white font is shared by the gray fill styles and the styles cloned from them.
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
        // Currency format with thousand separators and no decimals; negative values appear in
        // parentheses.
        moneyStyle.setDataFormat(createHelper.createDataFormat().getFormat("\"$\"#,##0_);(\"$\"#,##0)"));

        CellStyle headerStyle = wb.createCellStyle();
        // Header and total styles copy a gray style and then add alignment or the currency format,
        // so they keep its fill and font.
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

    public Path generarInforme() {
        // The steps depend on each other: fillTotales reads the rows and ranges from fillData, and
        // setStyles needs totalFinal from fillTotales. Borders are applied after styles so that
        // the setCellStyle calls do not replace the bordered styles.
        fillHeaders();
        fillData();
        fillTotales();
        freezeCells();
        setStyles();
        addBorders();

        // Returns the save path on success; if writing fails it prints the error and returns null.
        try (OutputStream fileOut = Files.newOutputStream(saveFile)) {
            wb.write(fileOut);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return saveFile;
    }
}
