/*
 * Reads and writes rows of the calculo_fondo table for a Caja through JDBC, taking a new
 * connection from the ConnectionHolder for each call and closing it with try-with-resources. Every
 * method catches SQLException, logs it and returns normally, so callers get an empty or partial
 * list, a zero total or an unchanged row instead of an exception. insertCalculoFondo writes the
 * generated id back into the object, which is what later update and delete calls match on.
 */
package lorralia.xyz.models.calculo_fondo;

import lorralia.xyz.data.ConnectionHolder;
import lorralia.xyz.data.SQLiteConnectionHolder;
import lorralia.xyz.models.caja.Caja;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SQLiteCalculoFondoDAO implements CalculoFondoDAO {
    private static final Logger log = LogManager.getLogger(SQLiteCalculoFondoDAO.class);
    /**
     * Each method asks this holder for its own connection and closes it on exit, so the holder has
     * to give out a usable connection on every call.
     */
    private ConnectionHolder connectionHolder;

    public SQLiteCalculoFondoDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    public SQLiteCalculoFondoDAO(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public List<CalculoFondo> findByCaja(Caja caja) {
        log.debug("Se intentaran conseguir los CalculoFondo de la Caja " + caja);
        List<CalculoFondo> calculoFondoList = new ArrayList<>();
        String query = "select * from calculo_fondo where caja_id = ?";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            // The caja's id is read directly, so a null caja throws NullPointerException here,
            // which the SQLException handler does not catch.
            ps.setInt(1, caja.getId());

            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    CalculoFondo calculoFondo = new CalculoFondo();
                    calculoFondo.setId(rs.getInt("id"));
                    calculoFondo.setValor(rs.getInt("valor"));
                    calculoFondo.setDescripcion(rs.getString("descripcion"));
                    // Every result gets the same Caja instance that was passed in, not one rebuilt
                    // from the caja_id column.
                    calculoFondo.setCaja(caja);
                    calculoFondoList.add(calculoFondo);
                }
            }
        } catch (SQLException e) {
            // On failure the list keeps whatever rows were read before the error and is still
            // returned.
            log.error("Error al intentar conseguir los CalculoFondo de la Caja " + caja, e);
        }

        log.debug("Se consiguieron " + calculoFondoList.size() + " CalculoFondo");
        return calculoFondoList;
    }

    @Override
    public void insertCalculoFondo(CalculoFondo calculoFondo) {
        log.debug("Se intentara insertar el CalculoFondo " + calculoFondo);
        String query = "insert into calculo_fondo (valor, descripcion, caja_id) values (?, ?, ?)";

        // The connection stays open across both statements because SQLite's last_insert_rowid()
        // reports the last insert made on the same connection; asking a new connection would not
        // return this row's id.
        try (Connection conn = this.connectionHolder.getConnection()) {
            try (PreparedStatement ps = conn.prepareStatement(query)) {
                ps.setInt(1, calculoFondo.getValor());
                ps.setString(2, calculoFondo.getDescripcion());
                ps.setInt(3, calculoFondo.getCaja().getId());
                ps.executeUpdate();
            }

            try (
                    PreparedStatement ps = conn.prepareStatement("select last_insert_rowid()");
                    ResultSet rs = ps.executeQuery()
            ) {
                rs.next();
                // Copies the generated id into the caller's object, giving it the id that
                // updateCalculoFondo and deleteCalculoFondo match on.
                calculoFondo.setId(rs.getInt(1));
            }
        } catch (SQLException e) {
            log.error("Error al intentar insertar el CalculoFondo " + calculoFondo, e);
        }

        log.debug("Se inserto el CalculoFondo " + calculoFondo);
    }

    @Override
    public void updateCalculoFondo(CalculoFondo calculoFondo) {
        log.debug("Se intentara actualizar el CalculoFondo " + calculoFondo);
        String query = "update calculo_fondo set valor = ?, descripcion = ?, caja_id = ? where id = ?";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setInt(1, calculoFondo.getValor());
            ps.setString(2, calculoFondo.getDescripcion());
            ps.setInt(3, calculoFondo.getCaja().getId());
            // The id is bound last for the where clause; caja_id is rewritten too, so giving the
            // object another Caja moves the row to that caja.
            ps.setInt(4, calculoFondo.getId());
            ps.executeUpdate();
        } catch (SQLException e) {
            log.error("Error al intentar actualizar el CalculoFondo " + calculoFondo, e);
        }

        log.debug("Se actualizo el CalculoFondo " + calculoFondo);
    }

    @Override
    public void deleteCalculoFondo(CalculoFondo calculoFondo) {
        log.debug("Se intentara eliminar el CalculoFondo " + calculoFondo);
        String query = "delete from calculo_fondo where id = ?";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            // Only the id decides which row goes; an object whose id was never set still has 0 and
            // only removes a row with id 0.
            ps.setInt(1, calculoFondo.getId());
            ps.executeUpdate();
        } catch (SQLException e) {
            log.error("Error al intentar eliminar el CalculoFondo " + calculoFondo, e);
        }

        log.debug("Se elimino el CalculoFondo " + calculoFondo);
    }

    @Override
    public int getTotalCalculoFondo(Caja caja) {
        log.debug("Se intentara calcular el total de CalculoFondo de la Caja " + caja);
        int total = 0;
        String query = "select sum(valor) from calculo_fondo where caja_id = ?";

        try (
                Connection conn = this.connectionHolder.getConnection();
                PreparedStatement ps = conn.prepareStatement(query)
        ) {
            ps.setInt(1, caja.getId());

            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    // sum() over no matching rows yields SQL NULL, which getInt reads as 0; rows
                    // with valor 100 and 250 give 350.
                    total = rs.getInt(1);
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar calcular el total de CalculoFondo de la Caja " + caja, e);
        }

        log.debug("El total de CalculoFondo es " + total);
        return total;
    }
}
