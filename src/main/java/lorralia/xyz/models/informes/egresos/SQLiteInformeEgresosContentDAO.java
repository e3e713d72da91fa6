/*
 * Loads every expense of one type whose caja row falls in the calendar month of a given date,
 * sorted by caja date, and turns each row into an InformeEgresosContent. The public method opens a
 * connection and binds three values: the month's first day, its last day and the type id. It then
 * passes the result set to fillInforme, which appends to the list field that the method returns.
 */
package lorralia.xyz.models.informes.egresos;

import lorralia.xyz.data.SQLiteConnectionHolder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQLiteInformeEgresosContentDAO extends InformeEgresosContentDAO {

    private static final Logger LOGGER = Logger.getLogger(InformeEgresosContentDAO.class.getName());
    /**
     * Replaced with a new list at the start of each call, and fillInforme appends to it.
     */
    private List<InformeEgresosContent> list;

    public SQLiteInformeEgresosContentDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    @Override
    public List<InformeEgresosContent> getInformeEgresosFactuasMateriaPrima(LocalDate date, int tipoEgresoId) {
        list = new ArrayList<>();
        try (Connection conn = this.connectionHolder.getConnection()) {

            String query = "select caja.fecha as \"fecha\",egresos.nro as \"nro\",egresos.descripcion as \"descripcion\",egresos.valor as \"valor\"from egresos inner join caja on egresos.caja_id = caja.id where caja.fecha between date(?) and date(?) and egresos.tipo_egreso_id = ? order by caja.fecha;";
            PreparedStatement ps = conn.prepareStatement(query);
            // The bounds cover the whole month of date: any day in a 30-day month gives the 1st
            // and the 30th, and date(?) makes the between inclusive at both ends.
            ps.setString(1, date.withDayOfMonth(1).toString());
            ps.setString(2, date.withDayOfMonth(date.lengthOfMonth()).toString());
            ps.setInt(3, tipoEgresoId);
            ResultSet rs = ps.executeQuery();
            LOGGER.log(Level.FINE, "QUERY: {0} | values: [{1},{2},{3}]", new Object[]{query, date.withDayOfMonth(1), date.withDayOfMonth(date.lengthOfMonth()), tipoEgresoId});
            fillInforme(rs);
        } catch (SQLException e) {
            LOGGER.log(Level.SEVERE, e.toString(), e);
        }
        return list;
    }

    private void fillInforme(ResultSet rs) throws SQLException {

        while (rs.next()) {
            InformeEgresosContent content = new InformeEgresosContent();
            content.setFecha(LocalDate.parse(rs.getString("fecha")));
            content.setDescripcion(rs.getString("descripcion"));
            content.setNro(rs.getString("nro"));
            content.setValor(rs.getInt("valor"));
            LOGGER.log(Level.FINER, "Se a creado: {0}", content);
            list.add(content);
        }
    }
}
