/*
 * Reads income types from the tipos_ingreso table through a ConnectionHolder, which defaults to
 * the SQLite one. Each method opens and closes its own connection, statement and result set, and
 * builds a TipoIngreso from the id and nombre columns. Any SQLException is logged instead of
 * thrown, so a failure shows up as an empty or partial list, or an empty Optional.
 */
package lorralia.xyz.models.tipo_ingreso;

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

public class SQLiteTipoIngresoDAO implements TipoIngresoDAO {
    private static final Logger log = LogManager.getLogger(SQLiteTipoIngresoDAO.class);
    /**
     * Supplies a new Connection for each call; the methods close it in try-with-resources.
     */
    private ConnectionHolder connectionHolder;

    public SQLiteTipoIngresoDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    public SQLiteTipoIngresoDAO(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public List<TipoIngreso> getAll() {
        log.debug("Se intentara conseguir todos los TipoIngreso");
        List<TipoIngreso> tipoIngresoList = new ArrayList<>();

        // Rows come back sorted by id.
        String query = "select * from tipos_ingreso order by id";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query);
                ResultSet rs = ps.executeQuery()
        ) {
            while (rs.next()) {
                TipoIngreso tipoIngreso = new TipoIngreso();
                tipoIngreso.setId(rs.getInt("id"));
                tipoIngreso.setNombre(rs.getString("nombre"));

                tipoIngresoList.add(tipoIngreso);
            }
        } catch (SQLException e) {
            // Rows read before the error stay in the returned list.
            log.error("Error al intentar conseguir todos los TipoIngreso", e);
        }

        log.debug("Se consiguieron " + tipoIngresoList.size() + " TipoIngreso");
        return tipoIngresoList;
    }

    @Override
    public Optional<TipoIngreso> getById(int id) {
        log.debug("Se intentara conseguir un TipoIngreso con id " + id);
        TipoIngreso tipoIngreso = null;

        // The id is bound as a statement parameter.
        String query = "select * from tipos_ingreso where id = ?";
        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setInt(1, id);

            try (ResultSet rs = ps.executeQuery()) {
                // Only the first row is used; with none, tipoIngreso stays null.
                if (rs.next()) {
                    tipoIngreso = new TipoIngreso();
                    tipoIngreso.setId(rs.getInt("id"));
                    tipoIngreso.setNombre(rs.getString("nombre"));
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir un TipoIngreso con id " + id, e);
        }

        log.debug("Se consiguio el TipoIngreso " + tipoIngreso);
        // A null, from no match or from a logged error, becomes an empty Optional.
        return Optional.ofNullable(tipoIngreso);
    }
}
