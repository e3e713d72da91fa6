/*
 * Per-caja list, insert, update, delete and total for CalculoFondo entries.
 */
package lorralia.xyz.models.calculo_fondo;

import lorralia.xyz.models.caja.Caja;

import java.util.List;

public interface CalculoFondoDAO {

    List<CalculoFondo> findByCaja(Caja caja);

    void insertCalculoFondo(CalculoFondo calculoFondo);

    void updateCalculoFondo(CalculoFondo calculoFondo);

    void deleteCalculoFondo(CalculoFondo calculoFondo);

    /**
     * Total for one caja as a single int, the same type the controllers use for their other
     * totals.
     */
    int getTotalCalculoFondo(Caja caja);
}
