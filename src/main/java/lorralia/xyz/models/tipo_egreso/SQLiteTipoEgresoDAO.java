/*
 * Reads egress types from the tipos_egreso table through a ConnectionHolder, which defaults to the
 * SQLite one. Each method opens its own connection, statement and result set in
 * try-with-resources, maps the id and nombre columns onto a new TipoEgreso, and closes everything
 * on exit. An SQLException is logged and not rethrown, so callers get an empty or partial list, or
 * an empty Optional, instead of an exception.
 */
package lorralia.xyz.models.tipo_egreso;

import lorralia.xyz.data.ConnectionHolder;
import lorralia.xyz.data.SQLiteConnectionHolder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SQLiteTipoEgresoDAO implements TipoEgresoDAO {
    private static final Logger log = LogManager.getLogger(SQLiteTipoEgresoDAO.class);
    /**
     * Supplies a new Connection for each call; every method closes the one it receives.
     */
    private ConnectionHolder connectionHolder;

    public SQLiteTipoEgresoDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    /**
     * Accepts any ConnectionHolder, so the same queries can run against another connection source.
     */
    public SQLiteTipoEgresoDAO(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public List<TipoEgreso> getAll() {
        log.debug("Se intentara conseguir todos los TipoEgreso");
        List<TipoEgreso> tipoEgresoList = new ArrayList<>();

        // Ordering by id keeps the returned list in the same order on every call.
        String query = "select * from tipos_egreso order by id";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query);
                ResultSet rs = ps.executeQuery()
        ) {
            while (rs.next()) {
                TipoEgreso tipoEgreso = new TipoEgreso();
                tipoEgreso.setId(rs.getInt("id"));
                tipoEgreso.setNombre(rs.getString("nombre"));

                tipoEgresoList.add(tipoEgreso);
            }
        } catch (SQLException e) {
            // Rows read before the error stay in the list, so the result can be partial as well as
            // empty.
            log.error("Error al intentar conseguir todos los TipoEgreso", e);
        }

        log.debug("Se consiguieron " + tipoEgresoList.size() + " TipoEgreso");
        return tipoEgresoList;
    }

    @Override
    public Optional<TipoEgreso> getById(int id) {
        log.debug("Se intentara conseguir un TipoEgreso con id " + id);
        TipoEgreso tipoEgreso = null;

        // The id is bound as a statement parameter rather than joined into the SQL text.
        String query = "select * from tipos_egreso where id = ?";
        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setInt(1, id);

            try (ResultSet rs = ps.executeQuery()) {
                // Only the first matching row is read; with no match tipoEgreso stays null and the
                // Optional comes back empty.
                if (rs.next()) {
                    tipoEgreso = new TipoEgreso();
                    tipoEgreso.setId(rs.getInt("id"));
                    tipoEgreso.setNombre(rs.getString("nombre"));
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir un TipoEgreso con id " + id, e);
        }

        log.debug("Se consiguio el TipoEgreso " + tipoEgreso);
        return Optional.ofNullable(tipoEgreso);
    }

    @Override
    public Optional<TipoEgreso> getByNombre(String nombre) {
        log.debug("Se intentara conseguir un TipoEgreso con nombre " + nombre);
        TipoEgreso tipoEgreso = null;

        // The name is bound as a parameter and matched as the database compares it; if several
        // rows share it, only the first one returned is used.
        String query = "select * from tipos_egreso where nombre = ?";
        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setString(1, nombre);

            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    tipoEgreso = new TipoEgreso();
                    tipoEgreso.setId(rs.getInt("id"));
                    tipoEgreso.setNombre(rs.getString("nombre"));
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir un TipoEgreso con nombre " + nombre, e);
        }

        log.debug("Se consiguio el TipoEgreso " + tipoEgreso);
        return Optional.ofNullable(tipoEgreso);
    }
}
