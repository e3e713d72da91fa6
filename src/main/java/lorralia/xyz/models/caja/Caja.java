/*
 * A daily cash box, identified by id and date; efectivo, documentos, ingresos and egresos each
 * point to one.
 */
package lorralia.xyz.models.caja;

import java.time.LocalDate;

public class Caja {

    /**
     * Shared placeholder with id 0 and a year-0 date, held by the controllers until a real caja is
     * given; it is a single mutable instance.
     */
    public static final Caja EMPTY;

    static {
        EMPTY = new Caja();
        EMPTY.setFecha(LocalDate.of(0, 1, 1));
    }

    private int id;
    private LocalDate fecha;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public LocalDate getFecha() {
        return fecha;
    }

    public void setFecha(LocalDate fecha) {
        this.fecha = fecha;
    }

    @Override
    public String toString() {
        return "Caja{" +
                "id=" + id +
                ", fecha=" + fecha +
                '}';
    }
}
