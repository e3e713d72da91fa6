/*
 * Stores Efectivo rows in the efectivo table through JDBC, with one connection from the
 * ConnectionHolder per method. insert and update share setValues to bind the ten data columns in a
 * fixed order, and insert then reads last_insert_rowid() on the same connection to give the object
 * its id. getByCaja and getTotalEfectivo return early for the Caja.EMPTY instance, and every
 * method logs SQLExceptions instead of rethrowing them, returning empty or zero results.
 */
package lorralia.xyz.models.efectivo;

import lorralia.xyz.data.ConnectionHolder;
import lorralia.xyz.data.SQLiteConnectionHolder;
import lorralia.xyz.models.caja.Caja;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SQLiteEfectivoDAO implements EfectivoDAO {
    private static final Logger log = LogManager.getLogger(SQLiteEfectivoDAO.class);
    /**
     * Each method asks this holder for a new connection and closes it when done.
     */
    private ConnectionHolder connectionHolder;

    public SQLiteEfectivoDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    public SQLiteEfectivoDAO(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public Optional<Efectivo> getByCaja(Caja caja) {
        log.debug("Se intentara conseguir el Efectivo de la caja " + caja);
        Efectivo efectivo = null;
        // Reference comparison: only the Caja.EMPTY object itself returns early; an equal-looking
        // Caja runs the query.
        if (caja == Caja.EMPTY) {
            log.debug("La caja era Caja.EMPTY");
            return Optional.empty();
        }

        String query = "select * from efectivo where caja_id = ?";
        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setInt(1, caja.getId());

            try (ResultSet rs = ps.executeQuery()) {
                // Just the first row for the caja is mapped; any further rows are ignored.
                if (rs.next()) {
                    efectivo = new Efectivo();
                    efectivo.setId(rs.getInt("id"));
                    efectivo.setCaja(caja);
                    efectivo.setDiez(rs.getInt("diez"));
                    efectivo.setCincuenta(rs.getInt("cincuenta"));
                    efectivo.setCien(rs.getInt("cien"));
                    efectivo.setQuinientos(rs.getInt("quinientos"));
                    efectivo.setMil(rs.getInt("mil"));
                    // Column names use snake_case while the setters use camelCase, so each pair
                    // here has to be kept in step with the table.
                    efectivo.setDosMil(rs.getInt("dos_mil"));
                    efectivo.setCincoMil(rs.getInt("cinco_mil"));
                    efectivo.setDiezMil(rs.getInt("diez_mil"));
                    efectivo.setVeinteMil(rs.getInt("veinte_mil"));
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir el Efectivo de la caja " + caja, e);
        }

        log.debug("Se consiguio el Efectivo " + efectivo);
        return Optional.ofNullable(efectivo);
    }

    @Override
    public void insert(Efectivo efectivo) {
        log.debug("Se intentara insertar el Efectivo " + efectivo);
        String query = "insert into efectivo (diez, cincuenta, cien, quinientos, mil, dos_mil, cinco_mil, diez_mil, veinte_mil, caja_id) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        // The connection stays open for both statements because last_insert_rowid() only sees
        // inserts made on the same connection.
        try (Connection conn = this.connectionHolder.getConnection()) {
            try (PreparedStatement ps = conn.prepareStatement(query)) {
                setValues(ps, efectivo);
                ps.executeUpdate();
            }

            try (
                    PreparedStatement ps = conn.prepareStatement("select last_insert_rowid()");
                    ResultSet rs = ps.executeQuery()
            ) {
                rs.next();
                efectivo.setId(rs.getInt(1));
            }
        } catch (SQLException e) {
            log.error("Error al intentar insertar el Efectivo " + efectivo, e);
        }

        log.debug("Se inserto el Efectivo " + efectivo);
    }

    @Override
    public void update(Efectivo efectivo) {
        log.debug("Se intentara actualizar el Efectivo " + efectivo);
        String query = "update efectivo set diez = ?, cincuenta = ?, cien = ?, quinientos = ?, mil = ?, dos_mil = ?, cinco_mil = ?, diez_mil = ?, veinte_mil = ?, caja_id = ? where id = ?";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            setValues(ps, efectivo);
            // setValues fills parameters 1 to 10, so the id for the where clause goes in position
            // 11.
            ps.setInt(11, efectivo.getId());
            ps.executeUpdate();
        } catch (SQLException e) {
            log.error("Error al intentar actualizar el Efectivo " + efectivo, e);
        }

        log.debug("Se actualizo el Efectivo " + efectivo);
    }

    /**
     * Binds the nine counts and caja_id to positions 1 to 10, matching the column order of both
     * the insert and the update query; reordering either query means reordering this, and
     * efectivo.getCaja() must be non-null.
     */
    private void setValues(PreparedStatement ps, Efectivo efectivo) throws SQLException {
        ps.setInt(1, efectivo.getDiez());
        ps.setInt(2, efectivo.getCincuenta());
        ps.setInt(3, efectivo.getCien());
        ps.setInt(4, efectivo.getQuinientos());
        ps.setInt(5, efectivo.getMil());
        ps.setInt(6, efectivo.getDosMil());
        ps.setInt(7, efectivo.getCincoMil());
        ps.setInt(8, efectivo.getDiezMil());
        ps.setInt(9, efectivo.getVeinteMil());
        ps.setInt(10, efectivo.getCaja().getId());
    }

    /**
     * La suma de la cantidad de cada billete o moneda por su valor.
     */
    @Override
    public int getTotalEfectivo(Caja caja) {
        log.debug("Se intentara conseguir el total de efectivo de la caja " + caja);
        int total = 0;
        if (caja == Caja.EMPTY) {
            log.debug("La caja era Caja.EMPTY");
            return total;
        }

        // The weighted sum runs over every efectivo row of the caja, so rows for the same caja are
        // added together; one row holding cien 4 and quinientos 1 gives 400 + 500 = 900.
        String query = "select sum(diez * 10 + cincuenta * 50 + cien * 100 + quinientos * 500 + mil * 1000 + dos_mil * 2000 + cinco_mil * 5000 + diez_mil * 10000 + veinte_mil * 20000) from efectivo where caja_id = ?";
        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setInt(1, caja.getId());

            try (ResultSet rs = ps.executeQuery()) {
                // With no matching rows sum() gives NULL and getInt reads it as 0, so a caja
                // without efectivo totals 0.
                if (rs.next())
                    total = rs.getInt(1);
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir el total de efectivo de la caja " + caja, e);
        }

        log.debug("El total de efectivo es " + total);
        return total;
    }
}
