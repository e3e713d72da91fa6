/*
 * Wraps a TipoIngreso so it can be passed wherever a TipoIngreso is expected, while toString
 * yields only its name. The getters and setters forward to the wrapped object, so edits made
 * through the wrapper reach that instance. Equality and hashing combine the inherited part with
 * the wrapped object.
 */
package lorralia.xyz.models.tipo_ingreso;

import java.util.Objects;

public class TipoIngresoToStringWrapper extends TipoIngreso {
    private TipoIngreso tipoIngreso;

    public TipoIngresoToStringWrapper(TipoIngreso tipoIngreso) {
        this.tipoIngreso = tipoIngreso;
    }

    @Override
    public int getId() {
        return tipoIngreso.getId();
    }

    @Override
    public void setId(int id) {
        tipoIngreso.setId(id);
    }

    @Override
    public String getNombre() {
        return tipoIngreso.getNombre();
    }

    @Override
    public void setNombre(String nombre) {
        tipoIngreso.setNombre(nombre);
    }

    @Override
    public String toString() {
        // Returns the wrapped name, so a component that renders items through toString shows just
        // the name.
        return tipoIngreso.getNombre();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TipoIngresoToStringWrapper)) return false;
        // Both wrappers must first pass TipoIngreso's own equality before their wrapped objects
        // are compared.
        if (!super.equals(o)) return false;
        TipoIngresoToStringWrapper that = (TipoIngresoToStringWrapper) o;
        return Objects.equals(tipoIngreso, that.tipoIngreso);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), tipoIngreso);
    }
}
