/*
 * Declares how the monthly sales book is loaded, one InformeLibroDeVentasContent per day, for the
 * month that contains a given date.
 */
package lorralia.xyz.models.informes.libro_de_ventas;

import lorralia.xyz.data.ConnectionHolder;

import java.time.LocalDate;
import java.util.Collection;

public abstract class InformeLibroDeVentasContentDAO {

    protected ConnectionHolder connectionHolder;

    public abstract Collection<InformeLibroDeVentasContent> getInformeMensual(LocalDate date);
}
