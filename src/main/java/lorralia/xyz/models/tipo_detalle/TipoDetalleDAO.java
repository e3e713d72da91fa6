/*
 * Read-only lookups of detail types: all of them, or one by id or by name.
 */
package lorralia.xyz.models.tipo_detalle;

import java.util.List;
import java.util.Optional;

public interface TipoDetalleDAO {
    List<TipoDetalle> getAll();

    Optional<TipoDetalle> getById(int id);

    Optional<TipoDetalle> getByNombre(String nombre);
}
