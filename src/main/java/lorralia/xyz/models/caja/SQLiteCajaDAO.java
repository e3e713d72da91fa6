/*
 * Stores Caja rows in SQLite: it looks them up by id or date, inserts new ones and fills in a
 * whole month of missing days. Each call opens and closes its own connection from the
 * ConnectionHolder. Dates travel as LocalDate.toString text, so lookups match what insert wrote.
 * Errors are logged rather than thrown, so a failed lookup reads as an empty Optional and a failed
 * insert leaves the caja's id unchanged.
 */
package lorralia.xyz.models.caja;

import lorralia.xyz.data.ConnectionHolder;
import lorralia.xyz.data.DAOManager;
import lorralia.xyz.data.SQLiteConnectionHolder;
import lorralia.xyz.models.documentos.Documentos;
import lorralia.xyz.models.efectivo.Efectivo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SQLiteCajaDAO implements CajaDAO {
    private static final Logger log = LogManager.getLogger(SQLiteCajaDAO.class);
    private ConnectionHolder connectionHolder;

    public SQLiteCajaDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    /**
     * Lets the caller choose where connections come from.
     */
    public SQLiteCajaDAO(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public Optional<Caja> getById(int id) {
        log.debug("Se intentara conseguir la Caja con id " + id);
        return getBy("select * from caja where id = ?", String.valueOf(id));
    }

    @Override
    public Optional<Caja> getByFecha(LocalDate fecha) {
        log.debug("Se intentara conseguir la Caja con fecha " + fecha);
        return getBy("select * from caja where fecha = ?", fecha.toString());
    }

    /**
     * Binds the single parameter as text and maps only the first row; the Optional is empty when
     * nothing matches or the query fails.
     */
    private Optional<Caja> getBy(String query, String value) {
        Caja caja = null;

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setString(1, value);

            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    caja = new Caja();
                    caja.setId(rs.getInt("id"));
                    // LocalDate.parse expects the stored text in ISO yyyy-MM-dd form, the same
                    // form insert writes.
                    caja.setFecha(LocalDate.parse(rs.getString("fecha")));
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir la Caja con " + value, e);
        }

        log.debug("Se consiguio la Caja " + caja);
        return Optional.ofNullable(caja);
    }

    @Override
    public void insert(Caja caja) {
        log.debug("Se intentara insertar la Caja " + caja);
        String query = "insert into caja (fecha) values (?)";

        try (Connection conn = this.connectionHolder.getConnection()) {
            try (PreparedStatement ps = conn.prepareStatement(query)) {
                ps.setString(1, caja.getFecha().toString());
                ps.executeUpdate();
            }

            // SQLite tracks last_insert_rowid per connection, so it must run on the same conn as
            // the insert to return this row's id.
            try (
                    PreparedStatement ps = conn.prepareStatement("select last_insert_rowid()");
                    ResultSet rs = ps.executeQuery()
            ) {
                rs.next();
                caja.setId(rs.getInt(1));
            }
        } catch (SQLException e) {
            log.error("Error al intentar insertar la Caja " + caja, e);
        }

        log.debug("Se inserto la Caja " + caja);
    }

    /**
     * Crea las cajas que faltan en el mes de la fecha entregada, cada una con su efectivo y sus
     * documentos en cero.
     */
    @Override
    public void createCajasForMonth(LocalDate date) {
        log.debug("Se crearan las cajas que faltan en el mes de " + date);
        LocalDate currentDate = date.withDayOfMonth(1);
        // One day past the month's end, so the loop includes the last day: in a 30-day month it
        // visits days 1 to 30, thirty iterations.
        LocalDate endDatePlusOne = date.withDayOfMonth(date.lengthOfMonth()).plusDays(1);

        while (currentDate.isBefore(endDatePlusOne)) {
            // Only missing dates are created, so repeated calls add nothing for days that already
            // have a caja.
            if (getByFecha(currentDate).isEmpty()) {
                Caja caja = new Caja();
                caja.setFecha(currentDate);
                // insert sets the caja's id, which the efectivo and documentos rows below need in
                // order to link to it.
                insert(caja);

                Efectivo efectivo = new Efectivo();
                efectivo.setCaja(caja);
                DAOManager.getEfectivoDAO().insert(efectivo);

                Documentos documentos = new Documentos();
                documentos.setCaja(caja);
                DAOManager.getDocumentosDAO().insert(documentos);
            }
            currentDate = currentDate.plusDays(1);
        }
    }
}
