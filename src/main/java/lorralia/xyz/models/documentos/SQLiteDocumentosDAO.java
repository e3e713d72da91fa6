/*
 * Persists Documentos in the documentos table over JDBC, taking a new connection from the
 * ConnectionHolder per method and closing it afterwards. getByCaja returns at most one Documentos
 * for a caja, insert stores the generated id back into the object, and update matches on that id.
 * SQLExceptions are logged and not rethrown, so a failed lookup comes back as an empty Optional
 * and a failed write gives the caller no signal.
 */
package lorralia.xyz.models.documentos;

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

public class SQLiteDocumentosDAO implements DocumentosDAO {
    private static final Logger log = LogManager.getLogger(SQLiteDocumentosDAO.class);
    private ConnectionHolder connectionHolder;

    public SQLiteDocumentosDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    public SQLiteDocumentosDAO(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public Optional<Documentos> getByCaja(Caja caja) {
        log.debug("Se intentara conseguir los Documentos de la caja " + caja);
        Documentos documentos = null;
        // Identity check: only the Caja.EMPTY instance itself skips the query; another Caja object
        // with the same field values still goes to the database.
        if (caja == Caja.EMPTY) {
            log.debug("La caja era Caja.EMPTY");
            return Optional.empty();
        }

        String query = "select * from documentos where caja_id = ?";
        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setInt(1, caja.getId());

            try (ResultSet rs = ps.executeQuery()) {
                // Only the first matching row is mapped; if several rows share the caja_id the
                // rest are ignored, and which one comes first is not fixed because the query has
                // no order by.
                if (rs.next()) {
                    documentos = new Documentos();
                    documentos.setId(rs.getInt("id"));
                    documentos.setCaja(caja);
                    documentos.setTarjetas(rs.getInt("tarjetas"));
                    documentos.setCheques(rs.getInt("cheques"));
                    documentos.setRetiros(rs.getInt("retiros"));
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir los Documentos de la caja " + caja, e);
        }

        log.debug("Se consiguieron los Documentos " + documentos);
        // documentos is still null both when there was no row and when the query failed, so both
        // cases give Optional.empty().
        return Optional.ofNullable(documentos);
    }

    @Override
    public void insert(Documentos documentos) {
        log.debug("Se intentara insertar los Documentos " + documentos);
        String query = "insert into documentos (tarjetas, cheques, retiros, caja_id) values (?, ?, ?, ?)";

        // The insert and the last_insert_rowid() query share this connection, since SQLite reports
        // the rowid of the last insert on the same connection.
        try (Connection conn = this.connectionHolder.getConnection()) {
            try (PreparedStatement ps = conn.prepareStatement(query)) {
                ps.setInt(1, documentos.getTarjetas());
                ps.setInt(2, documentos.getCheques());
                ps.setInt(3, documentos.getRetiros());
                ps.setInt(4, documentos.getCaja().getId());
                ps.executeUpdate();
            }

            try (
                    PreparedStatement ps = conn.prepareStatement("select last_insert_rowid()");
                    ResultSet rs = ps.executeQuery()
            ) {
                rs.next();
                documentos.setId(rs.getInt(1));
            }
        } catch (SQLException e) {
            log.error("Error al intentar insertar los Documentos " + documentos, e);
        }

        log.debug("Se insertaron los Documentos " + documentos);
    }

    @Override
    public void update(Documentos documentos) {
        log.debug("Se intentara actualizar los Documentos " + documentos);
        String query = "update documentos set tarjetas = ?, cheques = ?, retiros = ?, caja_id = ? where id = ?";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setInt(1, documentos.getTarjetas());
            ps.setInt(2, documentos.getCheques());
            ps.setInt(3, documentos.getRetiros());
            ps.setInt(4, documentos.getCaja().getId());
            // Parameter 5 feeds the where clause; caja_id is rewritten from the object's current
            // Caja.
            ps.setInt(5, documentos.getId());
            ps.executeUpdate();
        } catch (SQLException e) {
            log.error("Error al intentar actualizar los Documentos " + documentos, e);
        }

        log.debug("Se actualizaron los Documentos " + documentos);
    }
}
