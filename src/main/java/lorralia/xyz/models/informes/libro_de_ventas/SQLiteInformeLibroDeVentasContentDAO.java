/*
 * Builds the monthly sales book from SQLite in two passes over one connection. The first query
 * sums each day's income by type and creates one InformeLibroDeVentasContent per day, stored in
 * the map field under its caja id. The second query reads every income row of the month and widens
 * that day's first and last document numbers for each type. The second pass only looks entries up,
 * so it depends on the first pass having run. Both passes use the map that getInformeMensual
 * replaces at the start of each call and returns as a values view.
 */
package lorralia.xyz.models.informes.libro_de_ventas;

import lorralia.xyz.data.SQLiteConnectionHolder;
import lorralia.xyz.utils.NaturalOrderComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQLiteInformeLibroDeVentasContentDAO extends InformeLibroDeVentasContentDAO {

    private static final Logger LOGGER = Logger.getLogger(SQLiteInformeLibroDeVentasContentDAO.class.getName());

    /**
     * Keyed by caja id so that rows of the second query find the line the first query created; as
     * a HashMap, its values come back in no date order.
     */
    private HashMap<Integer, InformeLibroDeVentasContent> map;

    public SQLiteInformeLibroDeVentasContentDAO() {
        this.connectionHolder = new SQLiteConnectionHolder();
    }

    @Override
    public Collection<InformeLibroDeVentasContent> getInformeMensual(LocalDate date) {
        // A new map on each call keeps lines from an earlier month out of this result.
        this.map = new HashMap<>();
        try (Connection conn = this.connectionHolder.getConnection()) {
            // The left join keeps a caja date that has no income rows and gives it a line with
            // every sum 0, and grouping by caja.fecha yields one line per date. sub_total adds
            // only types 1, 2 and 5, while total adds every non-null value of any type.
            String queryTotales = "select caja.id as \"caja\",strftime(\"%w\", caja.fecha) as \"dia\",caja.fecha as \"fecha\",sum(case when ingresos.tipo_ingreso_id = 2 then ingresos.valor else 0 end) as \"manuales\",sum(case when ingresos.tipo_ingreso_id = 1 then ingresos.valor else 0 end) as \"fiscales\",sum(case when ingresos.tipo_ingreso_id = 5 then ingresos.valor else 0 end) as \"exentas\",sum(case when ingresos.tipo_ingreso_id in (2, 1, 5) then ingresos.valor else 0 end) as \"sub_total\",sum(case when ingresos.tipo_ingreso_id = 3 then ingresos.valor else 0 end) as \"facturas\",sum(case when ingresos.tipo_ingreso_id = 4 then ingresos.valor else 0 end) as \"guias\",sum(case when ingresos.valor not null then ingresos.valor else 0 end) as \"total\" from caja left join ingresos on (caja.id = ingresos.caja_id) where caja.fecha between date(?) and date(?) group by caja.fecha;";
            PreparedStatement ps = conn.prepareStatement(queryTotales);
            // Month bounds: any day of a 31-day month gives the 1st and the 31st, and date(?)
            // compares them as dates, inclusive at both ends.
            ps.setString(1, date.withDayOfMonth(1).toString());
            ps.setString(2, date.withDayOfMonth(date.lengthOfMonth()).toString());
            ResultSet rs = ps.executeQuery();
            LOGGER.log(Level.FINE, "QUERY: {0} | values: [{1},{2}]", new Object[]{queryTotales, date.withDayOfMonth(1), date.withDayOfMonth(date.lengthOfMonth())});
            // Must run before the numbers pass, which looks up the entries this call creates.
            fillTotalesFromResultSet(rs);
            rs.close();
            ps.close();
            // Inner join, so only caja rows that have income rows appear here; the rows come
            // unordered, so ranges are built by comparison and not by position.
            String queryNumeros = "select\ncaja.id as \"caja\",caja.fecha as \"fecha\",ingresos.nro_inicial as \"inicial\",ingresos.nro_final as \"final\",ingresos.nro_z_inicial as \"z_inicial\",ingresos.nro_z_final as \"z_final\",ingresos.tipo_ingreso_id as \"tipo_ingreso\" from caja join ingresos on (caja.id = ingresos.caja_id) where caja.fecha between date(?) and date(?);";
            ps = conn.prepareStatement(queryNumeros);
            ps.setString(1, date.withDayOfMonth(1).toString());
            ps.setString(2, date.withDayOfMonth(date.lengthOfMonth()).toString());
            rs = ps.executeQuery();
            LOGGER.log(Level.FINE, "QUERY: {0} | values: [{1},{2}]", new Object[]{queryNumeros, date.withDayOfMonth(1), date.withDayOfMonth(date.lengthOfMonth())});
            fillBoletasFromResultSet(rs);
            rs.close();
            ps.close();
        } catch (SQLException e) {
            // On any SQL error the failure is logged and the method still returns whatever the map
            // holds, which may be empty or hold totals only.
            LOGGER.log(Level.SEVERE, e.toString(), e);
        }
        // values() is a view backed by this map, and the next call assigns a new map instead of
        // clearing this one.
        return this.map.values();
    }

    /**
     * Creates one line per result row with all the sums and leaves every number range null for the
     * second pass.
     */
    private void fillTotalesFromResultSet(ResultSet rs) throws SQLException {
        while (rs.next()) {
            InformeLibroDeVentasContent informe = new InformeLibroDeVentasContent();
            informe.setDia(rs.getInt("dia"));
            informe.setFecha(LocalDate.parse(rs.getString("fecha")));
            informe.setManuales(rs.getInt("manuales"));
            informe.setFiscales(rs.getInt("fiscales"));
            informe.setExentas(rs.getInt("exentas"));
            informe.setSubTotal(rs.getInt("sub_total"));
            informe.setFacturas(rs.getInt("facturas"));
            informe.setGuias(rs.getInt("guias"));
            informe.setTotal(rs.getInt("total"));
            LOGGER.log(Level.FINER, "Se a creado una linea del informe con los totales {0}", informe);
            this.map.put(rs.getInt("caja"), informe);
        }
    }

    private void fillBoletasFromResultSet(ResultSet rs) throws SQLException {
        // One comparator instance orders all document numbers, which are read as strings and not
        // as ints.
        Comparator<String> comparator = new NaturalOrderComparator();

        while (rs.next()) {
            // The entry comes from the totals pass; a caja id missing there would leave informe
            // null, and the getters below would throw.
            InformeLibroDeVentasContent informe = this.map.get(rs.getInt("caja"));
            int tipoIngreso = rs.getInt("tipo_ingreso");
            // Type 1 fills both the plain and the Z ranges, types 2 to 5 fill one range each, and
            // any other type leaves the line unchanged.
            switch (tipoIngreso) {
                case 1 -> {
                    String fiscalesInicial = rs.getString("inicial");
                    String fiscalesFinal = rs.getString("final");
                    String fiscalesZInicial = rs.getString("z_inicial");
                    String fiscalesZFinal = rs.getString("z_final");
                    // Min and max merge: the first row seen sets the value, and later rows replace
                    // inicial only when the comparator ranks theirs lower, and final only when it
                    // ranks theirs higher. For example, rows with ranges 120-150 and then 100-119
                    // end as 100-150 if the comparator orders them numerically.
                    if (informe.getFiscalesInicial() != null) {
                        if (comparator.compare(fiscalesInicial, informe.getFiscalesInicial()) < 0) {
                            informe.setFiscalesInicial(fiscalesInicial);
                        }
                    } else {
                        informe.setFiscalesInicial(fiscalesInicial);
                    }

                    if (informe.getFiscalesFinal() != null) {
                        if (comparator.compare(fiscalesFinal, informe.getFiscalesFinal()) > 0) {
                            informe.setFiscalesFinal(fiscalesFinal);
                        }
                    } else {
                        informe.setFiscalesFinal(fiscalesFinal);
                    }

                    // Z numbers are merged apart from the plain numbers, under the same rule.
                    if (informe.getFiscalesZInicial() != null) {
                        if (comparator.compare(fiscalesZInicial, informe.getFiscalesZInicial()) < 0) {
                            informe.setFiscalesZInicial(fiscalesZInicial);
                        }
                    } else {
                        informe.setFiscalesZInicial(fiscalesZInicial);
                    }

                    if (informe.getFiscalesZFinal() != null) {
                        if (comparator.compare(fiscalesZFinal, informe.getFiscalesZFinal()) > 0) {
                            informe.setFiscalesZFinal(fiscalesZFinal);
                        }
                    } else {
                        informe.setFiscalesZFinal(fiscalesZFinal);
                    }
                }
                // Same rule as above, with no Z range.
                case 2 -> {
                    String manualesInicial = rs.getString("inicial");
                    String manualesFinal = rs.getString("final");
                    if (informe.getManualesInicial() != null) {
                        if (comparator.compare(manualesInicial, informe.getManualesInicial()) < 0) {
                            informe.setManualesInicial(manualesInicial);
                        }
                    } else {
                        informe.setManualesInicial(manualesInicial);
                    }

                    if (informe.getManualesFinal() != null) {
                        if (comparator.compare(manualesFinal, informe.getManualesFinal()) > 0) {
                            informe.setManualesFinal(manualesFinal);
                        }
                    } else {
                        informe.setManualesFinal(manualesFinal);
                    }
                }
                case 3 -> {
                    String facturasInicial = rs.getString("inicial");
                    String facturasFinal = rs.getString("final");
                    if (informe.getFacturasInicial() != null) {
                        if (comparator.compare(facturasInicial, informe.getFacturasInicial()) < 0) {
                            informe.setFacturasInicial(facturasInicial);
                        }
                    } else {
                        informe.setFacturasInicial(facturasInicial);
                    }

                    if (informe.getFacturasFinal() != null) {
                        if (comparator.compare(facturasFinal, informe.getFacturasFinal()) > 0) {
                            informe.setFacturasFinal(facturasFinal);
                        }
                    } else {
                        informe.setFacturasFinal(facturasFinal);
                    }
                }
                case 4 -> {
                    String guiasInicial = rs.getString("inicial");
                    String guiasFinal = rs.getString("final");
                    if (informe.getGuiasInicial() != null) {
                        if (comparator.compare(guiasInicial, informe.getGuiasInicial()) < 0) {
                            informe.setGuiasInicial(guiasInicial);
                        }
                    } else {
                        informe.setGuiasInicial(guiasInicial);
                    }

                    if (informe.getGuiasFinal() != null) {
                        if (comparator.compare(guiasFinal, informe.getGuiasFinal()) > 0) {
                            informe.setGuiasFinal(guiasFinal);
                        }
                    } else {
                        informe.setGuiasFinal(guiasFinal);
                    }
                }
                case 5 -> {
                    String exentasInicial = rs.getString("inicial");
                    String exentasFinal = rs.getString("final");
                    if (informe.getExentasInicial() != null) {
                        if (comparator.compare(exentasInicial, informe.getExentasInicial()) < 0) {
                            informe.setExentasInicial(exentasInicial);
                        }
                    } else {
                        informe.setExentasInicial(exentasInicial);
                    }

                    if (informe.getExentasFinal() != null) {
                        if (comparator.compare(exentasFinal, informe.getExentasFinal()) > 0) {
                            informe.setExentasFinal(exentasFinal);
                        }
                    } else {
                        informe.setExentasFinal(exentasFinal);
                    }
                }
                // Other income types keep their value in the totals but get no number range.
                default -> {
                }
            }
            // Logged after each row, so one message appears per income row, showing the merge so
            // far.
            LOGGER.log(Level.FINER, "Se termino de llenar la linea del informe resultando en: {0}", informe);
        }
    }
}
