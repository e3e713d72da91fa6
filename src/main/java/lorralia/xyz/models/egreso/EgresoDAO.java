/*
 * Lists, totals and edits the Egreso rows of a Caja, and totals one TipoEgreso's egresos across
 * all cajas dated within a month.
 */
package lorralia.xyz.models.egreso;

import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.tipo_egreso.TipoEgreso;

import java.time.YearMonth;
import java.util.List;

public interface EgresoDAO {

    List<Egreso> getByCaja(Caja caja);

    int getTotalEgreso(Caja caja);

    int getTotalEgresoMesPorTipo(YearMonth mes, TipoEgreso tipoEgreso);

    void insert(Egreso egreso);

    void update(Egreso egreso);

    void delete(Egreso egreso);
}
