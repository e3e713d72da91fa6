/*
 * Central factory for the program's data access objects, each backed by SQLite. Every getter
 * builds a new DAO on each call, with no caching, so the controllers keep no DAO between uses and
 * share no state through this class.
 */
package lorralia.xyz.data;

import lorralia.xyz.models.caja.CajaDAO;
import lorralia.xyz.models.caja.SQLiteCajaDAO;
import lorralia.xyz.models.documentos.DocumentosDAO;
import lorralia.xyz.models.documentos.SQLiteDocumentosDAO;
import lorralia.xyz.models.efectivo.EfectivoDAO;
import lorralia.xyz.models.efectivo.SQLiteEfectivoDAO;
import lorralia.xyz.models.egreso.EgresoDAO;
import lorralia.xyz.models.egreso.SQLiteEgresoDAO;
import lorralia.xyz.models.estado_resultado.EstadoResultadoDAO;
import lorralia.xyz.models.estado_resultado.SQLiteEstadoResultadoDAO;
import lorralia.xyz.models.ingreso.IngresoDAO;
import lorralia.xyz.models.ingreso.SQLiteIngresoDAO;
import lorralia.xyz.models.tipo_detalle.SQLiteTipoDetalleDAO;
import lorralia.xyz.models.tipo_detalle.TipoDetalleDAO;
import lorralia.xyz.models.tipo_egreso.SQLiteTipoEgresoDAO;
import lorralia.xyz.models.tipo_egreso.TipoEgresoDAO;
import lorralia.xyz.models.tipo_ingreso.SQLiteTipoIngresoDAO;
import lorralia.xyz.models.tipo_ingreso.TipoIngresoDAO;

public class DAOManager {

    /**
     * A SQLiteCajaDAO built this way opens its connections from SQLiteConnectionHolder; using
     * another source means calling its other constructor directly.
     */
    public static CajaDAO getCajaDAO() {
        return new SQLiteCajaDAO();
    }

    /**
     * The efectivo and documentos DAOs are also used by SQLiteCajaDAO when it creates the cajas of
     * a month.
     */
    public static EfectivoDAO getEfectivoDAO() {
        return new SQLiteEfectivoDAO();
    }

    public static DocumentosDAO getDocumentosDAO() {
        return new SQLiteDocumentosDAO();
    }

    public static EgresoDAO getEgresoDAO() {
        return new SQLiteEgresoDAO();
    }

    public static IngresoDAO getIngresoDAO() {
        return new SQLiteIngresoDAO();
    }

    public static TipoIngresoDAO getTipoIngresoDAO() {
        return new SQLiteTipoIngresoDAO();
    }

    public static TipoEgresoDAO getTipoEgresoDAO() {
        return new SQLiteTipoEgresoDAO();
    }

    public static TipoDetalleDAO getTipoDetalleDAO() {
        return new SQLiteTipoDetalleDAO();
    }

    public static EstadoResultadoDAO getEstadoResultadoDAO() {
        return new SQLiteEstadoResultadoDAO();
    }
}
