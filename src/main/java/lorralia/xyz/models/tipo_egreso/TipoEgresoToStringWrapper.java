/*
 * Wraps a TipoEgreso so it can be passed wherever a TipoEgreso is expected, while toString yields
 * only its name. The getters and setters forward to the wrapped object, so changes made through
 * the wrapper change that instance. Equality and hashing combine the inherited part with the
 * wrapped object.
 */
package lorralia.xyz.models.tipo_egreso;

import java.util.Objects;

public class TipoEgresoToStringWrapper extends TipoEgreso {
    private TipoEgreso tipoEgreso;

    public TipoEgresoToStringWrapper(TipoEgreso tipoEgreso) {
        this.tipoEgreso = tipoEgreso;
    }

    @Override
    public String getNombre() {
        return tipoEgreso.getNombre();
    }

    @Override
    public void setNombre(String nombre) {
        tipoEgreso.setNombre(nombre);
    }

    @Override
    public int getId() {
        return tipoEgreso.getId();
    }

    @Override
    public void setId(int id) {
        tipoEgreso.setId(id);
    }

    @Override
    public String toString() {
        // Shows the wrapped name, so a component that renders items through toString displays just
        // the name.
        return tipoEgreso.getNombre();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TipoEgresoToStringWrapper)) return false;
        // Both wrappers must first pass TipoEgreso's own equality before their wrapped objects are
        // compared.
        if (!super.equals(o)) return false;
        TipoEgresoToStringWrapper that = (TipoEgresoToStringWrapper) o;
        return Objects.equals(tipoEgreso, that.tipoEgreso);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), tipoEgreso);
    }

}
