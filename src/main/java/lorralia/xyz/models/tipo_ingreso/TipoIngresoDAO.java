/*
 * Read-only lookups for income types: all of them, or one by id.
 */
package lorralia.xyz.models.tipo_ingreso;

import java.util.List;
import java.util.Optional;

public interface TipoIngresoDAO {
    List<TipoIngreso> getAll();

    Optional<TipoIngreso> getById(int id);
}
