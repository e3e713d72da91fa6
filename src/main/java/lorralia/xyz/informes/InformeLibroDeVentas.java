package lorralia.xyz.informes;

import lorralia.xyz.models.caja.SQLiteCajaDAO;
import lorralia.xyz.models.informes.libro_de_ventas.InformeLibroDeVentasContent;
import lorralia.xyz.models.informes.libro_de_ventas.SQLiteInformeLibroDeVentasContentDAO;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Clase que administra el libro de ventas de un mes, un {@link LibroDeVentas} por dia.
 */
public class InformeLibroDeVentas {
    private HashMap<LocalDate, LibroDeVentas> informe;
    private LocalDate month;
    private Path saveFile;

    private InformeLibroDeVentas() {}

    public InformeLibroDeVentas(LocalDate month, Path saveFile) {
        this.month = month;
        this.saveFile = saveFile;
    }

    /**
     * Escribe el libro de ventas del mes en el archivo indicado.
     *
     * @return el archivo escrito, o <code>null</code> si no se pudo escribir.
     */
    public Path generarInforme() {
        Workbook wb = new InformeLibroDeVentasToExcel(YearMonth.from(month)).generarInforme();
        try (OutputStream fileOut = Files.newOutputStream(saveFile)) {
            wb.write(fileOut);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return saveFile;
    }

    public LibroDeVentas get(LocalDate localDate) {
        return informe.get(localDate);
    }

    public int size() {
        return informe.size();
    }

    /**
     * Generador del informe, crea antes las cajas que falten en el mes.
     *
     * @param mes mes del cual se necesita el informe.
     * @return el {@link InformeLibroDeVentas} para el mes indicado.
     */
    public static InformeLibroDeVentas generate(YearMonth mes) {
        new SQLiteCajaDAO().createCajasForMonth(mes.atDay(1));

        InformeLibroDeVentas informeLibroDeVentas = new InformeLibroDeVentas();
        informeLibroDeVentas.informe = new HashMap<>();
        informeLibroDeVentas.month = mes.atDay(1);

        for (InformeLibroDeVentasContent content : new SQLiteInformeLibroDeVentasContentDAO().getInformeMensual(mes.atDay(1))) {
            LibroDeVentas libroDeVentas = new LibroDeVentas();
            // 1 para el lunes hasta 7 para el domingo, no el %w de SQLite
            libroDeVentas.setDia(content.getFecha().getDayOfWeek().getValue());
            libroDeVentas.setFecha(content.getFecha());
            libroDeVentas.setManualesInicial(content.getManualesInicial());
            libroDeVentas.setManualesFinal(content.getManualesFinal());
            libroDeVentas.setManuales(content.getManuales());
            libroDeVentas.setFiscalesZInicial(content.getFiscalesZInicial());
            libroDeVentas.setFiscalesZFinal(content.getFiscalesZFinal());
            libroDeVentas.setFiscalesInicial(content.getFiscalesInicial());
            libroDeVentas.setFiscalesFinal(content.getFiscalesFinal());
            libroDeVentas.setFiscales(content.getFiscales());
            libroDeVentas.setExentasInicial(content.getExentasInicial());
            libroDeVentas.setExentasFinal(content.getExentasFinal());
            libroDeVentas.setExentas(content.getExentas());
            libroDeVentas.setFacturasInicial(content.getFacturasInicial());
            libroDeVentas.setFacturasFinal(content.getFacturasFinal());
            libroDeVentas.setFacturas(content.getFacturas());
            libroDeVentas.setGuiasInicial(content.getGuiasInicial());
            libroDeVentas.setGuiasFinal(content.getGuiasFinal());
            libroDeVentas.setGuias(content.getGuias());
            informeLibroDeVentas.informe.put(content.getFecha(), libroDeVentas);
        }

        return informeLibroDeVentas;
    }
}
