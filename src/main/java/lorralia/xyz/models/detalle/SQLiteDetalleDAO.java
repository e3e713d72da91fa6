/*
 * Reads and writes Detalle rows in the detalles table over JDBC, asking the ConnectionHolder for a
 * connection in each method and closing it through try-with-resources when the method ends. Reads
 * map a row's columns onto a new Detalle and resolve the tipo_detalle_id and estado_resultado_id
 * columns through the DAOs that DAOManager returns, except where the caller already passed that
 * object in. SQLExceptions are logged and swallowed, so a read then returns what it had gathered
 * (often an empty list or Optional.empty()) and a write returns normally. insert writes the
 * generated id back into the caller's object.
 */
package lorralia.xyz.models.detalle;

import lorralia.xyz.data.ConnectionHolder;
import lorralia.xyz.data.DAOManager;
import lorralia.xyz.data.SQLiteConnectionHolder;
import lorralia.xyz.models.estado_resultado.EstadoResultado;
import lorralia.xyz.models.tipo_detalle.TipoDetalle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SQLiteDetalleDAO implements DetalleDAO {

    private static final Logger log = LogManager.getLogger(SQLiteDetalleDAO.class);
    /**
     * No connection is kept between calls; each method obtains its own from this holder.
     */
    private ConnectionHolder connectionHolder;

    public SQLiteDetalleDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    /**
     * Lets the caller choose the holder instead of the default SQLiteConnectionHolder built by the
     * no-argument constructor.
     */
    public SQLiteDetalleDAO(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public List<Detalle> getAll() {
        log.debug("Se intentaran conseguir todos los Detalle");
        List<Detalle> detalleList = new ArrayList<>();

        String query = "select * from detalles";

        try (Connection conn = connectionHolder.getConnection();
             PreparedStatement ps = conn.prepareStatement(query);
             ResultSet rs = ps.executeQuery()) {

            while (rs.next()) {
                // Optional.get throws NoSuchElementException when the referenced row is not found;
                // that is not a SQLException, so it leaves getAll uncaught instead of skipping the
                // row. Each row costs two extra lookups.
                EstadoResultado estadoResultado = DAOManager.getEstadoResultadoDAO().getById(rs.getInt("estado_resultado_id")).get();
                TipoDetalle tipoDetalle = DAOManager.getTipoDetalleDAO().getById(rs.getInt("tipo_detalle_id")).get();

                Detalle detalle = new Detalle();

                detalle.setId(rs.getInt("id"));
                detalle.setDescripcion(rs.getString("descripcion"));
                detalle.setValor(rs.getInt("valor"));
                detalle.setEstadoResultado(estadoResultado);
                detalle.setTipoDetalle(tipoDetalle);

                detalleList.add(detalle);
            }

        } catch (SQLException e) {
            log.error("Error al intentar conseguir todos los Detalles de la base de datos", e);
        }

        log.debug("Se consiguieron " + detalleList.size() + " Detalles");
        return detalleList;
    }

    @Override
    public List<Detalle> getByTipoDetalle(TipoDetalle tipoDetalle) {
        log.debug("Se intentaran conseguir los detalle pertenecientes al tipo detalle " + tipoDetalle);
        List<Detalle> detalleList = new ArrayList<>();

        // Reference comparison: only the shared TipoDetalle.EMPTY instance returns early without a
        // query; an equal but distinct object still reaches the database.
        if (tipoDetalle == TipoDetalle.EMPTY) {
            log.debug("El tipo detalle entregado era EMPTY");
            return new ArrayList<>();
        }

        String query = "select * from detalles where tipo_detalle_id = ?";

        try (Connection conn = connectionHolder.getConnection();
             PreparedStatement ps = conn.prepareStatement(query);
        )
        {
            // Only the id is bound; the passed object itself is attached to every result below
            // instead of being reloaded.
            ps.setInt(1, tipoDetalle.getId());

            // Opened in an inner block because the parameter must be bound before executeQuery
            // runs.
            try(ResultSet rs = ps.executeQuery()){
                while (rs.next()) {
                    EstadoResultado estadoResultado = DAOManager.getEstadoResultadoDAO().getById(rs.getInt("estado_resultado_id")).get();

                    Detalle detalle = new Detalle();

                    detalle.setId(rs.getInt("id"));
                    detalle.setDescripcion(rs.getString("descripcion"));
                    detalle.setValor(rs.getInt("valor"));
                    detalle.setEstadoResultado(estadoResultado);
                    detalle.setTipoDetalle(tipoDetalle);

                    detalleList.add(detalle);
                }
            }


        } catch (SQLException e) {
            log.error("Error al intentar conseguir los Detalles de la base de datos", e);
        }

        log.debug("Se consiguieron " + detalleList.size() + "Detalles");
        return detalleList;
    }

    @Override
    public Optional<Detalle> getById(int id) {
        log.debug("Se intentaran conseguir el detalle con id " + id);
        String query = "select * from detalles where id = ?";

        Detalle detalle = null;

        try(Connection conn = connectionHolder.getConnection();
            PreparedStatement ps = conn.prepareStatement(query))
        {

            ps.setInt(1, id);

            try(ResultSet rs = ps.executeQuery()){

                // Keeps the last row if several come back; with none, detalle stays null and
                // Optional.empty() is returned.
                while (rs.next()) {
                    EstadoResultado estadoResultado = DAOManager.getEstadoResultadoDAO().getById(rs.getInt("estado_resultado_id")).get();
                    TipoDetalle tipoDetalle = DAOManager.getTipoDetalleDAO().getById(rs.getInt("tipo_detalle_id")).get();

                    detalle = new Detalle();

                    // Takes the id from the argument; the where clause makes it match the id
                    // column.
                    detalle.setId(id);
                    detalle.setDescripcion(rs.getString("descripcion"));
                    detalle.setValor(rs.getInt("valor"));
                    detalle.setEstadoResultado(estadoResultado);
                    detalle.setTipoDetalle(tipoDetalle);

                }
            }

        } catch (SQLException e) {
            log.error("Error al intentar conseguir el detalle con id " + id, e);
        }

        log.debug("Se consiguieron el detalle " + detalle);
        return Optional.ofNullable(detalle);
    }

    @Override
    public Optional<Detalle> getByEstadoResultado(EstadoResultado estadoResultado) {
        log.debug("Se intentaran conseguir el detalle del estado resultado " + estadoResultado);

        // Same reference check as getByTipoDetalle: the shared EMPTY instance yields
        // Optional.empty() without touching the database.
        if (estadoResultado == EstadoResultado.EMPTY) {
            log.debug("El estado resultado entregado era empty");
            return Optional.empty();
        }

        String query = "select * from detalles where estado_resultado_id = ?";

        Detalle detalle = null;

        try(Connection conn = connectionHolder.getConnection();
            PreparedStatement ps = conn.prepareStatement(query))
        {

            ps.setInt(1, estadoResultado.getId());

            try(ResultSet rs = ps.executeQuery()){
                // The query has no ORDER BY, so when several detalles point at this
                // EstadoResultado, each row overwrites detalle and whichever row comes last is
                // returned.
                while (rs.next()) {

                    TipoDetalle tipoDetalle = DAOManager.getTipoDetalleDAO().getById(rs.getInt("tipo_detalle_id")).get();

                    detalle = new Detalle();

                    detalle.setId(rs.getInt("id"));
                    detalle.setDescripcion(rs.getString("descripcion"));
                    detalle.setValor(rs.getInt("valor"));
                    detalle.setEstadoResultado(estadoResultado);
                    detalle.setTipoDetalle(tipoDetalle);
                }
            }


        } catch (SQLException e) {
            log.error("Error al intentar conseguir el detalle del estado resultado " + estadoResultado, e);
        }

        log.debug("Se consiguieron el detalle " + detalle);
        return Optional.ofNullable(detalle);
    }

    @Override
    public void insert(Detalle detalle) {
        log.debug("Se intentara insertar un nuevo detalle" + detalle);
        String query = "insert into detalles (valor, descripcion, tipo_detalle_id, estado_resultado_id) values (?, ?, ?, ?)";

        // Both statements share this connection because SQLite's last_insert_rowid() reports the
        // last insert on the same connection only.
        try(Connection conn = connectionHolder.getConnection()){

            try(PreparedStatement ps = conn.prepareStatement(query)) {

                ps.setInt(1, detalle.getValor());
                ps.setString(2, detalle.getDescripcion());
                // A null TipoDetalle or EstadoResultado throws NullPointerException here, which
                // the SQLException handler does not catch.
                ps.setInt(3, detalle.getTipoDetalle().getId());
                ps.setInt(4, detalle.getEstadoResultado().getId());

                ps.executeUpdate();
            }

            // Recupera el id generado por SQLite para la fila recien insertada
            try(PreparedStatement ps = conn.prepareStatement("select last_insert_rowid()");
                ResultSet rs = ps.executeQuery())
            {
                // The result of next() is not checked; SELECT last_insert_rowid() returns a single
                // row.
                rs.next();

                // Mutates the caller's Detalle, so after insert its id matches the stored row.
                detalle.setId(rs.getInt(1));

            }

        } catch (SQLException e) {
            log.error("Error al intentar insertar el detalle " + detalle);
        }

        log.debug("Se inserto el detalle " + detalle);
    }

    @Override
    public void update(Detalle detalle) {
        log.debug("Se intentara actualizar el detalle" + detalle);
        String query = "update detalles set valor = ?, descripcion = ?, tipo_detalle_id = ?, estado_resultado_id = ? where id = ?";

        try(Connection conn = connectionHolder.getConnection();
            PreparedStatement ps = conn.prepareStatement(query))
        {

            ps.setInt(1, detalle.getValor());
            ps.setString(2, detalle.getDescripcion());
            ps.setInt(3, detalle.getTipoDetalle().getId());
            ps.setInt(4, detalle.getEstadoResultado().getId());
            // The row is found by id alone; if no row has that id, executeUpdate changes nothing
            // and no error is raised.
            ps.setInt(5, detalle.getId());

            ps.executeUpdate();

        } catch (SQLException e) {
            log.error("Error al actualizar el detalle " + detalle, e);
        }

        log.debug("Se actualizo el detalle " + detalle);
    }

    @Override
    public void delete(Detalle detalle) {
        log.debug("Se intentara eliminar el detalle " + detalle);
        String query = "delete from detalles where id = ?";

        try(Connection conn = connectionHolder.getConnection();
            PreparedStatement ps = conn.prepareStatement(query)
        ){

            // Only the id matters; the other fields of the argument are ignored, and its id is not
            // reset afterwards.
            ps.setInt(1, detalle.getId());

            ps.execute();

        } catch (SQLException e) {
            log.error("Error al eliminar el detalle" + detalle, e);
        }

        log.debug("Se elimino el detalle " + detalle);
    }
}
