/*
 * Finds the Documentos of a Caja, if any, and inserts or updates a Documentos record.
 */
package lorralia.xyz.models.documentos;

import lorralia.xyz.models.caja.Caja;

import java.util.Optional;

public interface DocumentosDAO {

    Optional<Documentos> getByCaja(Caja caja);

    void insert(Documentos documentos);

    void update(Documentos documentos);
}
