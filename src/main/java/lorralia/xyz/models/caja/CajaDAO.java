/*
 * Lookup, insertion and month-filling operations for Caja records.
 */
package lorralia.xyz.models.caja;

import java.time.LocalDate;
import java.util.Optional;

public interface CajaDAO {

    Optional<Caja> getById(int id);

    Optional<Caja> getByFecha(LocalDate fecha);

    void insert(Caja caja);

    /**
     * Takes any date within the month to fill.
     */
    void createCajasForMonth(LocalDate date);
}
