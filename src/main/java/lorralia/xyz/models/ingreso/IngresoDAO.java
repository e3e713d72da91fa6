/*
 * Declares data access for Ingreso records. It covers lookups by id, by Caja or by TipoIngreso,
 * and int totals per Caja, per month, or per Caja and type. It also returns first and last number
 * strings per Caja, and inserts, updates and deletes records. Lookups that may find nothing return
 * Optional.
 */
package lorralia.xyz.models.ingreso;

import lorralia.xyz.models.caja.Caja;
import lorralia.xyz.models.tipo_ingreso.TipoIngreso;

import java.time.YearMonth;
import java.util.List;
import java.util.Optional;

public interface IngresoDAO {

    List<Ingreso> getAll();

    List<Ingreso> getByCaja(Caja caja);

    Optional<Ingreso> getById(int id);

    List<Ingreso> getByTipoIngreso(TipoIngreso tipoIngreso);

    int getTotalIngreso(Caja caja);

    int getTotalIngresoMes(YearMonth mes);

    int getTotalExentasMes(YearMonth mes);

    int getTotalIngresoEnCajaPorTipo(Caja caja, TipoIngreso tipoIngreso);

    Optional<String> getPrimerNroInicialDeCajaDeTipo(Caja caja, TipoIngreso tipoIngreso);

    Optional<String> getUltimoNroFinalDeCajaDeTipo(Caja caja, TipoIngreso tipoIngreso);

    Optional<String> getPrimerNroZInicialDeCaja(Caja caja);

    Optional<String> getUltimoNroZFinalDeCaja(Caja caja);

    void insert(Ingreso ingreso);

    void update(Ingreso ingreso);

    void delete(Ingreso ingreso);
}
