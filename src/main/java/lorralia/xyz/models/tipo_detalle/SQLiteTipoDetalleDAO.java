/*
 * Reads detail types from the tipos_detalle table through a ConnectionHolder and maps each row's
 * id and nombre into a TipoDetalle. Every method takes a connection from the holder and closes the
 * connection, statement and result set in try-with-resources when it returns. SQL errors are
 * logged and swallowed rather than thrown. After an error getAll returns whatever rows it had
 * already read, possibly none, and the lookups return an empty Optional.
 */
package lorralia.xyz.models.tipo_detalle;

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

public class SQLiteTipoDetalleDAO implements TipoDetalleDAO {
    private static final Logger log = LogManager.getLogger(SQLiteTipoDetalleDAO.class);
    private ConnectionHolder connectionHolder;

    public SQLiteTipoDetalleDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    /**
     * Uses the given holder instead of creating a SQLiteConnectionHolder; no null check is made
     * here.
     */
    public SQLiteTipoDetalleDAO(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public List<TipoDetalle> getAll() {
        log.debug("Se intentara conseguir todos los tipoDetalle");
        List<TipoDetalle> tipoDetalleList = new ArrayList<>();

        String query = "select * from tipos_detalle";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query);
                ResultSet rs = ps.executeQuery()
        ) {
            // Only id and nombre are copied from each row, even though the query selects every
            // column.
            while (rs.next()) {
                TipoDetalle tipoDetalle = new TipoDetalle();
                tipoDetalle.setId(rs.getInt("id"));
                tipoDetalle.setNombre(rs.getString("nombre"));

                tipoDetalleList.add(tipoDetalle);
            }
        } catch (SQLException e) {
            // A failure partway through the loop still returns the rows already added to the list.
            log.error("Error al intentar conseguir todos los tipoDetalle", e);
        }

        log.debug("Se consiguieron " + tipoDetalleList.size() + " tipoDetalle");
        return tipoDetalleList;
    }

    @Override
    public Optional<TipoDetalle> getById(int id) {
        log.debug("Se intentara conseguir un TipoDetalle con id " + id);
        TipoDetalle tipoDetalle = null;

        String query = "select * from tipos_detalle where id = ?";
        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            // Binds the id to the single placeholder rather than building it into the SQL text.
            ps.setInt(1, id);

            try (ResultSet rs = ps.executeQuery()) {
                // Only the first matching row is read; any further rows are ignored.
                if (rs.next()) {
                    tipoDetalle = new TipoDetalle();
                    tipoDetalle.setId(rs.getInt("id"));
                    tipoDetalle.setNombre(rs.getString("nombre"));
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir un TipoDetalle con id " + id, e);
        }

        log.debug("Se consiguio el tipoDetalle " + tipoDetalle);
        // Null here means either no matching row or a logged SQL error, so callers get an empty
        // Optional in both cases.
        return Optional.ofNullable(tipoDetalle);
    }

    @Override
    public Optional<TipoDetalle> getByNombre(String nombre) {
        log.debug("Se intentara conseguir un TipoDetalle con nombre" + nombre);
        TipoDetalle tipoDetalle = null;

        String query = "select * from tipos_detalle where nombre = ?";
        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setString(1, nombre);
            try (ResultSet rs = ps.executeQuery()) {
                // If several rows share the same nombre, only the first one the query returns is
                // used.
                if (rs.next()) {
                    tipoDetalle = new TipoDetalle();
                    tipoDetalle.setId(rs.getInt("id"));
                    tipoDetalle.setNombre(rs.getString("nombre"));
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir un TipoDetalle con nombre " + nombre, e);
        }

        log.debug("Se consigio el TipoDetalle " + tipoDetalle);
        return Optional.ofNullable(tipoDetalle);
    }
}
