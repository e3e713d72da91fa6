/*
 * Stores and reads monthly income-statement rows of the estado_resultado table as EstadoResultado
 * objects through plain JDBC. Every method asks the ConnectionHolder for a connection, prepares
 * one statement, and closes both through try-with-resources before returning. The month is written
 * as the ISO text of its first day and read back by parsing that text and keeping only the year
 * and month. The three readers share the same column-to-setter mapping. Any SQLException is
 * logged, not rethrown, so callers see an empty list, an empty Optional or an unchanged object
 * instead of an error.
 */
package lorralia.xyz.models.estado_resultado;

import lorralia.xyz.data.ConnectionHolder;
import lorralia.xyz.data.SQLiteConnectionHolder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Every column in the select, insert and update statements has to match the EstadoResultado
 * setters and getters by hand, so a new column must be added to all five methods.
 */
public class SQLiteEstadoResultadoDAO implements EstadoResultadoDAO{
    private static final Logger log = LogManager.getLogger(SQLiteEstadoResultadoDAO.class);
    /**
     * The source of every connection this class opens; each method closes the connection it gets
     * before returning.
     */
    private ConnectionHolder connectionHolder;

    /**
     * Uses the SQLite holder when no holder is given.
     */
    public SQLiteEstadoResultadoDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    /**
     * Lets the caller choose where connections come from; a null holder would only fail later, at
     * the first getConnection call.
     */
    public SQLiteEstadoResultadoDAO(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public List<EstadoResultado> getAll() {
        log.debug("Se intentara conseguir todos los EstadoResultado");
        List<EstadoResultado> estadoResultadoList = new ArrayList<>();

        // No order by clause, so the list follows whatever order the database returns rows in.
        String query = "select * from estado_resultado";
        // The connection, statement and result set are closed in reverse order when the block
        // ends, even if mapping a row throws.
        try (Connection conn = connectionHolder.getConnection();
        PreparedStatement ps = conn.prepareStatement(query);
        ResultSet rs = ps.executeQuery();) {
            while (rs.next()) {
                EstadoResultado estadoResultado = new EstadoResultado();
                estadoResultado.setId(rs.getInt("id"));
                // The stored text must be a full ISO date such as YYYY-MM-DD; a value like YYYY-MM
                // throws a DateTimeParseException, which is not a SQLException and so is not
                // caught here.
                estadoResultado.setMes(YearMonth.from(LocalDate.parse(rs.getString("mes"))));

                estadoResultado.setCostoVenta(rs.getInt("costo_venta"));

                estadoResultado.setCuentaCorrienteFactura(rs.getInt("cuenta_corriente_factura"));
                estadoResultado.setCuentaCorrienteBoleta(rs.getInt("cuenta_corriente_boleta"));
                estadoResultado.setCuentaCorrienteSinRespaldo(rs.getInt("cuenta_corriente_sin_respaldo"));

                estadoResultado.setRemuneraciones(rs.getInt("remuneraciones"));
                estadoResultado.setFiniquitos(rs.getInt("finiquitos"));
                estadoResultado.setAguinaldo(rs.getInt("aguinaldo"));
                estadoResultado.setBonosPersonal(rs.getInt("bonos_personal"));
                estadoResultado.setHonorariosContador(rs.getInt("honorarios_contador"));

                estadoResultado.setArriendo(rs.getInt("arriendo"));

                estadoResultado.setAgua(rs.getInt("agua"));
                estadoResultado.setLuz(rs.getInt("luz"));
                estadoResultado.setGas(rs.getInt("gas"));
                estadoResultado.setTelefono(rs.getInt("telefono"));
                estadoResultado.setOtroServicio(rs.getInt("otro_servicio"));

                // ppm is the only field read as a double; every other money column is read as an
                // int.
                estadoResultado.setPpm(rs.getDouble("ppm"));
                estadoResultado.setIvaFavor(rs.getInt("ivaFavor"));
                estadoResultadoList.add(estadoResultado);
            }
        } catch (SQLException e) {
            // Rows mapped before the failure stay in the list, so a failed read can return a
            // partial list instead of an empty one.
            log.error("Error al intentar conseguir todos los EstadoResultado", e);
        }

        // The size is logged after the catch, so it also counts rows from a partial read.
        log.debug("Se consiguieron " + estadoResultadoList.size() + "EstadoResultado");
        return estadoResultadoList;
    }

    @Override
    public Optional<EstadoResultado> getById(final int id) {
        log.debug("Se intentara conseguir el EstadoResultado con el id " + id);
        EstadoResultado estadoResultado = null;
        // The id is bound as a parameter, not concatenated into the query.
        String query = "select * from estado_resultado where id = ?";
        try (Connection conn = connectionHolder.getConnection();
        PreparedStatement ps = conn.prepareStatement(query);) {

            ps.setInt(1, id);

            // The result set gets its own try because it can only be opened after the id parameter
            // is bound.
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first row is read; a missing id leaves estadoResultado null.
                if (rs.next()) {
                    estadoResultado = new EstadoResultado();
                    estadoResultado.setId(rs.getInt("id"));
                    estadoResultado.setMes(YearMonth.from(LocalDate.parse(rs.getString("mes"))));

                    estadoResultado.setCostoVenta(rs.getInt("costo_venta"));

                    estadoResultado.setCuentaCorrienteFactura(rs.getInt("cuenta_corriente_factura"));
                    estadoResultado.setCuentaCorrienteBoleta(rs.getInt("cuenta_corriente_boleta"));
                    estadoResultado.setCuentaCorrienteSinRespaldo(rs.getInt("cuenta_corriente_sin_respaldo"));

                    estadoResultado.setRemuneraciones(rs.getInt("remuneraciones"));
                    estadoResultado.setFiniquitos(rs.getInt("finiquitos"));
                    estadoResultado.setAguinaldo(rs.getInt("aguinaldo"));
                    estadoResultado.setBonosPersonal(rs.getInt("bonos_personal"));
                    estadoResultado.setHonorariosContador(rs.getInt("honorarios_contador"));

                    estadoResultado.setArriendo(rs.getInt("arriendo"));

                    estadoResultado.setAgua(rs.getInt("agua"));
                    estadoResultado.setLuz(rs.getInt("luz"));
                    estadoResultado.setGas(rs.getInt("gas"));
                    estadoResultado.setTelefono(rs.getInt("telefono"));
                    estadoResultado.setOtroServicio(rs.getInt("otro_servicio"));

                    estadoResultado.setPpm(rs.getDouble("ppm"));
                    estadoResultado.setIvaFavor(rs.getInt("ivaFavor"));
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir el EstadoResultado con id " + id, e);
        }

        log.debug("Se consiguio el EstadoResultado " + estadoResultado);
        // Returns empty both when no row matches and when the query failed, because the catch
        // leaves the variable null.
        return Optional.ofNullable(estadoResultado);
    }

    @Override
    public Optional<EstadoResultado> getByMonth(final YearMonth month) {
        log.debug("Se intentara conseguir un EstadoResultado con el mes " + month);
        EstadoResultado estadoResultado = null;
        String query = "select * from estado_resultado where mes = ?";
        try (Connection conn = connectionHolder.getConnection();
        PreparedStatement ps = conn.prepareStatement(query);) {

            // A month is always matched as the text of its first day, so YYYY-MM becomes
            // YYYY-MM-01. Only rows stored in that exact form are found, which holds for rows
            // written by insert and update.
            ps.setString(1, month.atDay(1).toString());

            try (ResultSet rs = ps.executeQuery()) {
                // If more than one row has the same month, only the first one returned is used.
                if (rs.next()) {
                    estadoResultado = new EstadoResultado();
                    estadoResultado.setId(rs.getInt("id"));
                    estadoResultado.setMes(YearMonth.from(LocalDate.parse(rs.getString("mes"))));

                    estadoResultado.setCostoVenta(rs.getInt("costo_venta"));

                    estadoResultado.setCuentaCorrienteFactura(rs.getInt("cuenta_corriente_factura"));
                    estadoResultado.setCuentaCorrienteBoleta(rs.getInt("cuenta_corriente_boleta"));
                    estadoResultado.setCuentaCorrienteSinRespaldo(rs.getInt("cuenta_corriente_sin_respaldo"));

                    estadoResultado.setRemuneraciones(rs.getInt("remuneraciones"));
                    estadoResultado.setFiniquitos(rs.getInt("finiquitos"));
                    estadoResultado.setAguinaldo(rs.getInt("aguinaldo"));
                    estadoResultado.setBonosPersonal(rs.getInt("bonos_personal"));
                    estadoResultado.setHonorariosContador(rs.getInt("honorarios_contador"));

                    estadoResultado.setArriendo(rs.getInt("arriendo"));

                    estadoResultado.setAgua(rs.getInt("agua"));
                    estadoResultado.setLuz(rs.getInt("luz"));
                    estadoResultado.setGas(rs.getInt("gas"));
                    estadoResultado.setTelefono(rs.getInt("telefono"));
                    estadoResultado.setOtroServicio(rs.getInt("otro_servicio"));

                    estadoResultado.setPpm(rs.getDouble("ppm"));
                    estadoResultado.setIvaFavor(rs.getInt("ivaFavor"));
                }
            }
        } catch (SQLException e) {
            log.error("Error al intentar conseguir un EstadoResultado con el mes " + month, e);
        }

        log.debug("Se consiguio el EstadoResultado " + estadoResultado);
        return Optional.ofNullable(estadoResultado);
    }

    @Override
    public void insert(final EstadoResultado estadoResultado) {
        // The logged text comes from EstadoResultado's own toString.
        log.debug("Se intentara insertar el EstadoResultado " + estadoResultado);
        String query = "insert into estado_resultado (mes, costo_venta, cuenta_corriente_factura, cuenta_corriente_boleta, "
                      +"cuenta_corriente_sin_respaldo, remuneraciones, finiquitos, aguinaldo, bonos_personal, "
                      +"honorarios_contador, arriendo, agua, luz, gas, telefono, otro_servicio, "
                      +"ppm, ivaFavor) values (?, ?, ?, ?, ?, ? , ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The insert and the last_insert_rowid query share one connection because SQLite tracks
        // the last inserted row id per connection.
        try (Connection conn = connectionHolder.getConnection()) {
            try (PreparedStatement ps = conn.prepareStatement(query)) {
                // getMes must not be null; a null month throws a NullPointerException here, and
                // the catch only handles SQLException.
                ps.setString(1, estadoResultado.getMes().atDay(1).toString());
                ps.setInt(2, estadoResultado.getCostoVenta());
                ps.setInt(3, estadoResultado.getCuentaCorrienteFactura());
                ps.setInt(4, estadoResultado.getCuentaCorrienteBoleta());
                ps.setInt(5, estadoResultado.getCuentaCorrienteSinRespaldo());
                ps.setInt(6, estadoResultado.getRemuneraciones());
                ps.setInt(7, estadoResultado.getFiniquitos());
                ps.setInt(8, estadoResultado.getAguinaldo());
                ps.setInt(9, estadoResultado.getBonosPersonal());
                ps.setInt(10, estadoResultado.getHonorariosContador());
                ps.setInt(11, estadoResultado.getArriendo());
                ps.setInt(12, estadoResultado.getAgua());
                ps.setInt(13, estadoResultado.getLuz());
                ps.setInt(14, estadoResultado.getGas());
                ps.setInt(15, estadoResultado.getTelefono());
                ps.setInt(16, estadoResultado.getOtroServicio());
                ps.setDouble(17, estadoResultado.getPpm());
                // Parameter 18 is bound with setDouble, so the int from getIvaFavor is widened to
                // a double.
                ps.setDouble(18, estadoResultado.getIvaFavor());

                ps.executeUpdate();
            }

            // This runs only after executeUpdate has succeeded, so it reads the id of the row just
            // inserted.
            try (PreparedStatement ps = conn.prepareStatement("select  last_insert_rowid()");
            ResultSet rs = ps.executeQuery();) {
                // The query always yields one row, so the result of next is not checked.
                rs.next();
                // Writes the new id back into the caller's object; if the insert fails, the object
                // keeps its previous id.
                estadoResultado.setId(rs.getInt(1));
            }
        } catch (SQLException e) {
            log.error("Error al intentar insertar el EstadoResultado " + estadoResultado, e);
        }

        log.debug("Se inserto el EstadoResultado " + estadoResultado);
    }

    @Override
    public void update(final EstadoResultado estadoResultado) {
        log.debug("Se intentara actualizar el estadoResultado " + estadoResultado);
        // Every column except id is overwritten, so a field left at its default is saved as that
        // default.
        String query = "update estado_resultado set mes = ?, costo_venta = ?, cuenta_corriente_factura = ?, cuenta_corriente_boleta = ?, "
                      +"cuenta_corriente_sin_respaldo = ?, remuneraciones = ?, finiquitos = ?, aguinaldo = ?, bonos_personal = ?, "
                      +"honorarios_contador = ?, arriendo = ?, agua = ?, luz = ?, gas = ?, telefono = ?, otro_servicio = ?, "
                      +"ppm = ?, ivaFavor = ? where id = ?";
        try (Connection conn = connectionHolder.getConnection();
        PreparedStatement ps = conn.prepareStatement(query);) {

            // The month is bound in the same first-of-month form as insert uses, so getByMonth can
            // still find the row.
            ps.setString(1, estadoResultado.getMes().atDay(1).toString());
            ps.setInt(2, estadoResultado.getCostoVenta());
            ps.setInt(3, estadoResultado.getCuentaCorrienteFactura());
            ps.setInt(4, estadoResultado.getCuentaCorrienteBoleta());
            ps.setInt(5, estadoResultado.getCuentaCorrienteSinRespaldo());
            ps.setInt(6, estadoResultado.getRemuneraciones());
            ps.setInt(7, estadoResultado.getFiniquitos());
            ps.setInt(8, estadoResultado.getAguinaldo());
            ps.setInt(9, estadoResultado.getBonosPersonal());
            ps.setInt(10, estadoResultado.getHonorariosContador());
            ps.setInt(11, estadoResultado.getArriendo());
            ps.setInt(12, estadoResultado.getAgua());
            ps.setInt(13, estadoResultado.getLuz());
            ps.setInt(14, estadoResultado.getGas());
            ps.setInt(15, estadoResultado.getTelefono());
            ps.setInt(16, estadoResultado.getOtroServicio());
            ps.setDouble(17, estadoResultado.getPpm());
            ps.setDouble(18, estadoResultado.getIvaFavor());

            // The id selects the row. An id with no match updates zero rows and raises no error.
            ps.setInt(19, estadoResultado.getId());

            // The affected row count is ignored, so a missing row cannot be told apart from a real
            // update.
            ps.executeUpdate();
        } catch (SQLException e) {
            log.error("Error al intentar actualizar el estadoResultado " + estadoResultado, e);
        }

        // Logged even after a failure, because the catch does not return.
        log.debug("Se actualizo el estadoResultado " + estadoResultado);
    }

    @Override
    public void delete(final EstadoResultado estadoResultado) {
        log.debug("Se intentara eliminar el EstadoResultado " + estadoResultado);
        String query = "delete from estado_resultado where id = ?";
        try (Connection conn = connectionHolder.getConnection();
        PreparedStatement ps = conn.prepareStatement(query);) {

            // Only the id is used; the other fields of the object are ignored when deleting.
            ps.setInt(1, estadoResultado.getId());

            // Deleting an id with no row changes nothing and raises no error. The object keeps its
            // id afterward.
            ps.executeUpdate();
        } catch (SQLException e) {
            log.error("Error al intentar eliminar el EstadoResultado " + estadoResultado, e);
        }

        log.debug("Se elimino el EstadoResultado " + estadoResultado);
    }

}
