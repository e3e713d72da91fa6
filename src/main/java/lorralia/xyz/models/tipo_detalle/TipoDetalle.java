/*
 * Holds a detail type as an id and a name, compared and hashed on both fields.
 */
package lorralia.xyz.models.tipo_detalle;

import java.util.Objects;

public class TipoDetalle {

    /**
     * Shared placeholder left at id 0 and a null name; the public setters can change it like any
     * other instance.
     */
    public static final TipoDetalle EMPTY = new TipoDetalle();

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
        if (!(o instanceof TipoDetalle)) return false;
        TipoDetalle that = (TipoDetalle) o;
        // Both id and name must match; Objects.equals lets two null names count as equal, and
        // hashCode uses the same pair.
        return id == that.id && Objects.equals(nombre, that.nombre);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, nombre);
    }

    @Override
    public String toString() {
        return "TipoDetalle{" +
                "id=" + id +
                ", nombre='" + nombre + '\'' +
                '}';
    }
}
