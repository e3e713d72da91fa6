/*
 * Read-only lookups for egress types: all of them, or one by id or by name.
 */
package lorralia.xyz.models.tipo_egreso;

import java.util.List;
import java.util.Optional;

public interface TipoEgresoDAO {
    List<TipoEgreso> getAll();

    Optional<TipoEgreso> getById(int id);

    Optional<TipoEgreso> getByNombre(String nombre);
}
