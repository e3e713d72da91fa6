/*
 * Contract for storing EstadoResultado objects; SQLiteDetalleDAO calls getById to resolve each
 * detalle's estado_resultado_id.
 */
package lorralia.xyz.models.estado_resultado;

import java.time.YearMonth;
import java.util.List;
import java.util.Optional;

public interface EstadoResultadoDAO {

    List<EstadoResultado> getAll();

    Optional<EstadoResultado> getById(int id);

    /**
     * Looks a record up by its YearMonth rather than by id.
     */
    Optional<EstadoResultado> getByMonth(YearMonth month);

    void insert(EstadoResultado estadoResultado);

    void update(EstadoResultado estadoResultado);

    void delete(EstadoResultado estadoResultado);

}
