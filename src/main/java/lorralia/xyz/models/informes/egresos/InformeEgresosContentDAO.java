/*
 * Declares how the rows of an expense report are loaded for one month and one expense type,
 * through a connection holder.
 */
package lorralia.xyz.models.informes.egresos;

import lorralia.xyz.data.ConnectionHolder;

import java.time.LocalDate;
import java.util.List;

public abstract class InformeEgresosContentDAO {

    protected ConnectionHolder connectionHolder;


    public abstract List<InformeEgresosContent> getInformeEgresosFactuasMateriaPrima(LocalDate date, int tipoEgresoId);
}
