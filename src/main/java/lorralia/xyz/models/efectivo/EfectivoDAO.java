/*
 * Loads, inserts and updates a Caja's Efectivo, and sums its counted money into one total.
 */
package lorralia.xyz.models.efectivo;

import lorralia.xyz.models.caja.Caja;

import java.util.Optional;

public interface EfectivoDAO {

    Optional<Efectivo> getByCaja(Caja caja);

    void insert(Efectivo efectivo);

    void update(Efectivo efectivo);

    int getTotalEfectivo(Caja caja);
}
