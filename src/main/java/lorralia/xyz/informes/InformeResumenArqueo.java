package lorralia.xyz.informes;

import lorralia.xyz.data.DAOManager;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.caja.CajaDAO;
import lorralia.xyz.models.documentos.Documentos;
import lorralia.xyz.models.documentos.DocumentosDAO;
import lorralia.xyz.models.efectivo.EfectivoDAO;
import lorralia.xyz.models.egreso.EgresoDAO;
import lorralia.xyz.models.ingreso.IngresoDAO;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;

/**
 * Clase que administra el informe de los resumenes de arqueo
 */
public class InformeResumenArqueo {
    private HashMap<LocalDate, ResumenArqueo> informe;
    private YearMonth mes;

    private InformeResumenArqueo(){}

    /**
     * Permite obtener el {@link ResumenArqueo} para la fecha indicada.
     *
     * @param localDate el <code>LocalDate</code> que se necesita.
     * @return el ResumenArqueo para la fecha indicada, o <code>null</code> si no existe uno para esa fecha.
     */
    public ResumenArqueo get(LocalDate localDate) {
        return informe.get(localDate);
    }

    /**
     * Permite agregar un nuevo {@link ResumenArqueo} al informe
     *
     * @param localDate el <code>LocalDate</code> al cual corresponde el <code>ResumenArqueo</code>
     * @param resumenArqueo ResumenArqueo que se le da a la fecha indicada.
     */
    private void put(LocalDate localDate, ResumenArqueo resumenArqueo) {
        informe.put(localDate, resumenArqueo);
    }

    /**
     * Permite obtener el tamaño de informe
     *
     * @return tamaño total del informe
     */
    public int size() {
        return informe.size();
    }

    /**
     * El mes del informe
     *
     * @return el {@link YearMonth} para el mes especificado.
     */
    public YearMonth getMes() {
        return mes;
    }

    /**
     * Generador del informe.
     *
     * @param mes mes del cual se necesita el informe.
     * @return el {@link InformeResumenArqueo} para el mes indicado.
     */
    public static InformeResumenArqueo generate(YearMonth mes) {
        InformeResumenArqueo informeResumenArqueo = new InformeResumenArqueo();
        informeResumenArqueo.informe = new HashMap<>();
        informeResumenArqueo.mes = mes;

        LocalDate currentDate = mes.atDay(1);
        LocalDate endDatePlusOne = mes.atEndOfMonth().plusDays(1);

        // Obtenemos los DAO necesarios
        CajaDAO cajaDAO = DAOManager.getCajaDAO();
        EfectivoDAO efectivoDAO = DAOManager.getEfectivoDAO();
        EgresoDAO egresoDAO = DAOManager.getEgresoDAO();
        IngresoDAO ingresoDAO = DAOManager.getIngresoDAO();
        DocumentosDAO documentosDAO = DAOManager.getDocumentosDAO();

        while (currentDate.isBefore(endDatePlusOne)) {
            ResumenArqueo resumenArqueo = new ResumenArqueo();

            // Los demas DAO necesitan la Caja, por lo que se obtiene primero
            Caja caja = cajaDAO.getByFecha(currentDate).orElse(Caja.EMPTY);
            Documentos documentos = documentosDAO.getByCaja(caja).orElse(Documentos.EMPTY);

            int efectivo = efectivoDAO.getTotalEfectivo(caja);

            int cheques = documentos.getCheques();
            int tarjetasCredito = documentos.getTarjetas();

            int retiros = documentos.getRetiros();

            int egresos = egresoDAO.getTotalEgreso(caja);

            int debeRendir = ingresoDAO.getTotalIngreso(caja);

            resumenArqueo.setEfectivo(efectivo);
            resumenArqueo.setCheques(cheques);
            resumenArqueo.setTarjetaCredito(tarjetasCredito);
            resumenArqueo.setRetiros(retiros);
            resumenArqueo.setEgresos(egresos);
            resumenArqueo.setDebeRendir(debeRendir);

            informeResumenArqueo.put(currentDate, resumenArqueo);

            currentDate = currentDate.plusDays(1);
        }

        return informeResumenArqueo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for (LocalDate localDate : informe.keySet()) {
            sb.append(localDate);
            sb.append(":");
            sb.append(informe.get(localDate));
            sb.append("\n");
        }

        return sb.toString();
    }
}
