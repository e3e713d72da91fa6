/*
 * Holds an egress type as an id and a name, compared and hashed on both fields.
 */
package lorralia.xyz.models.tipo_egreso;

import java.util.Objects;

public class TipoEgreso {

    /**
     * Shared placeholder with id 0 and a null name, changeable through the public setters like any
     * instance.
     */
    public static final TipoEgreso EMPTY = new TipoEgreso();

    private int id;
    private String nombre;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TipoEgreso)) return false;
        TipoEgreso that = (TipoEgreso) o;
        // Equal only when id and name both match; two null names count as equal.
        return id == that.id && Objects.equals(nombre, that.nombre);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, nombre);
    }

    @Override
    public String toString() {
        return "TipoEgreso{" +
                "id=" + id +
                ", nombre='" + nombre + '\'' +
                '}';
    }
}
