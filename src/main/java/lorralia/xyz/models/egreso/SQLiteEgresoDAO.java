/*
 * Maps Egreso objects to the egresos table over JDBC, opening a new connection from the
 * ConnectionHolder for each call. getByCaja also resolves each row's tipo_egreso_id into a
 * TipoEgreso through the TipoEgresoDAO that DAOManager provides, and getTotalEgresoMesPorTipo
 * joins egresos with caja to filter by the caja's fecha. insert writes the generated id back to
 * the object so update and delete, which match on id, reach the same row. SQLExceptions are logged
 * and swallowed, so callers get empty lists, zero totals or unchanged rows.
 */
package lorralia.xyz.models.egreso;

import lorralia.xyz.data.ConnectionHolder;
import lorralia.xyz.data.DAOManager;
import lorralia.xyz.data.SQLiteConnectionHolder;
import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;
import lorralia.xyz.models.tipo_egreso.TipoEgresoDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SQLiteEgresoDAO implements EgresoDAO {
    private static final Logger log = LogManager.getLogger(SQLiteEgresoDAO.class);
    /**
     * Source of a new connection for every method; each connection is closed on exit.
     */
    private ConnectionHolder connectionHolder;

    public SQLiteEgresoDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    public SQLiteEgresoDAO(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public List<Egreso> getByCaja(Caja caja) {
        log.debug("Se intentara buscar los egresos de la caja " + caja);
        List<Egreso> egresoList = new ArrayList<>();
        // Identity check against the shared Caja.EMPTY instance; it returns the empty list without
        // touching the database.
        if (caja == Caja.EMPTY) {
            log.debug("La caja era Caja.EMPTY");
            return egresoList;
        }

        // order by id keeps the list order the same across calls.
        String query = "select * from egresos where caja_id = ? order by id";
        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setInt(1, caja.getId());

            try (ResultSet rs = ps.executeQuery()) {
                // Fetched once before the loop and reused for every row.
                TipoEgresoDAO tipoEgresoDAO = DAOManager.getTipoEgresoDAO();
                while (rs.next()) {
                    Egreso egreso = new Egreso();
                    egreso.setId(rs.getInt("id"));
                    egreso.setNro(rs.getString("nro"));
                    egreso.setDescripcion(rs.getString("descripcion"));
                    egreso.setValor(rs.getInt("valor"));
                    // The type is looked up by id for each row, so a list of n egresos makes n
                    // lookups through tipoEgresoDAO.
                    egreso.setTipoEgreso(tipoEgresoDAO.getById(rs.getInt("tipo_egreso_id")).get());
                    egreso.setCaja(caja);
                    egresoList.add(egreso);
                }
            }
        } catch (SQLException e) {
            // Rows mapped before the failure stay in the returned list.
            log.error("Error al intentar buscar los egresos de la caja " + caja, e);
        }

        log.debug("Se consiguieron " + egresoList.size() + " Egreso");
        return egresoList;
    }

    @Override
    public int getTotalEgreso(Caja caja) {
        log.debug("Se intentara conseguir el total de egreso en la caja " + caja);
        int total = 0;
        if (caja == Caja.EMPTY) {
            log.debug("La caja era Caja.EMPTY");
            return total;
        }

        String query = "select sum(valor) from egresos where caja_id = ?";
        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setInt(1, caja.getId());

            try (ResultSet rs = ps.executeQuery()) {
                // sum() over no rows is NULL, which getInt reads as 0; egresos of 1500 and 500
                // give 2000.
                if (rs.next())
                    total = rs.getInt(1);
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir el total de egreso en la caja " + caja, e);
        }

        log.debug("El total de egreso es " + total);
        return total;
    }

    @Override
    public int getTotalEgresoMesPorTipo(YearMonth mes, TipoEgreso tipoEgreso) {
        log.debug("Se intentara conseguir el total de egresos del mes " + mes + " de tipo " + tipoEgreso);
        int total = 0;
        // Joining on caja lets the month filter use the date of the caja each egreso belongs to.
        String query = "select sum(valor) from egresos inner join caja on (egresos.caja_id = caja.id) "
                + "where caja.fecha between ? and ? and egresos.tipo_egreso_id = ?";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            // The bounds are the first and last day of the month as LocalDate strings in
            // yyyy-MM-dd form; between is inclusive, so both end days count, and atEndOfMonth
            // follows the month's length, giving day 29 for February in a leap year.
            ps.setString(1, mes.atDay(1).toString());
            ps.setString(2, mes.atEndOfMonth().toString());
            // tipoEgreso must be non-null, since its id is read here.
            ps.setInt(3, tipoEgreso.getId());

            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next())
                    total = rs.getInt(1);
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir el total de egresos del mes " + mes + " de tipo " + tipoEgreso, e);
        }

        log.debug("El total conseguido es " + total);
        return total;
    }

    @Override
    public void insert(Egreso egreso) {
        log.debug("Se intentara insertar el egreso " + egreso);
        String query = "insert into egresos (nro, descripcion, valor, tipo_egreso_id, caja_id) values (?, ?, ?, ?, ?)";

        // The insert and last_insert_rowid() run on one connection, since SQLite returns the rowid
        // of the latest insert made on that connection.
        try (Connection conn = this.connectionHolder.getConnection()) {
            try (PreparedStatement ps = conn.prepareStatement(query)) {
                ps.setString(1, egreso.getNro());
                ps.setString(2, egreso.getDescripcion());
                ps.setInt(3, egreso.getValor());
                ps.setInt(4, egreso.getTipoEgreso().getId());
                ps.setInt(5, egreso.getCaja().getId());
                ps.executeUpdate();
            }

            try (
                    PreparedStatement ps = conn.prepareStatement("select last_insert_rowid()");
                    ResultSet rs = ps.executeQuery()
            ) {
                rs.next();
                // Gives the object the id that update and delete later match on.
                egreso.setId(rs.getInt(1));
            }
        } catch (SQLException e) {
            log.error("Error al intentar insertar el egreso " + egreso, e);
        }

        log.debug("Se inserto el egreso " + egreso);
    }

    @Override
    public void update(Egreso egreso) {
        log.debug("Se intentara actualizar el egreso " + egreso);
        String query = "update egresos set nro = ?, descripcion = ?, valor = ?, tipo_egreso_id = ?, caja_id = ? where id = ?";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setString(1, egreso.getNro());
            ps.setString(2, egreso.getDescripcion());
            ps.setInt(3, egreso.getValor());
            ps.setInt(4, egreso.getTipoEgreso().getId());
            ps.setInt(5, egreso.getCaja().getId());
            // The id binds the where clause; caja_id and tipo_egreso_id are rewritten from the
            // object, so reassigning its Caja or TipoEgreso moves the row.
            ps.setInt(6, egreso.getId());
            ps.executeUpdate();
        } catch (SQLException e) {
            log.error("Error al intentar actualizar el egreso " + egreso, e);
        }

        log.debug("Se actualizo el egreso " + egreso);
    }

    @Override
    public void delete(Egreso egreso) {
        log.debug("Se intentara eliminar el egreso " + egreso);
        String query = "delete from egresos where id = ?";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            // Only the id is used; the object's other fields play no part in which row is deleted.
            ps.setInt(1, egreso.getId());
            ps.executeUpdate();
        } catch (SQLException e) {
            log.error("Error al intentar eliminar el egreso " + egreso, e);
        }

        log.debug("Se elimino el egreso " + egreso);
    }
}
