/*
 * Contract for storing Detalle objects: listing, filtering by TipoDetalle, lookup by id or
 * EstadoResultado, plus insert, update and delete.
 */
package lorralia.xyz.models.detalle;

import lorralia.xyz.models.estado_resultado.EstadoResultado;
import lorralia.xyz.models.tipo_detalle.TipoDetalle;

import java.util.List;
import java.util.Optional;

public interface DetalleDAO {

    List<Detalle> getAll();

    List<Detalle> getByTipoDetalle(TipoDetalle tipoDetalle);

    Optional<Detalle> getById(int id);

    /**
     * Returns at most one Detalle for an EstadoResultado, unlike getByTipoDetalle, which returns a
     * list.
     */
    Optional<Detalle> getByEstadoResultado(EstadoResultado estadoResultado);

    void insert(Detalle detalle);

    void update(Detalle detalle);

    void delete(Detalle detalle);

}
