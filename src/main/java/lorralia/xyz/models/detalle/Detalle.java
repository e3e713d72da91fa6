/*
 * Mutable holder for one detail row: an integer id and valor, a text descripcion, and references
 * to a TipoDetalle and an EstadoResultado. SQLiteDetalleDAO builds instances field by field from
 * query rows, and equality and hashing cover all five fields, including both referenced objects.
 */
package lorralia.xyz.models.detalle;

import lorralia.xyz.models.estado_resultado.EstadoResultado;
import lorralia.xyz.models.tipo_detalle.TipoDetalle;

import java.util.Objects;

public class Detalle {

    /**
     * Stays 0 until set; SQLiteDetalleDAO.insert overwrites it with the row id that SQLite
     * assigned, so the same instance can then be passed to update or delete.
     */
    private int id;
    private int valor;
    private String descripcion;
    private TipoDetalle tipoDetalle;
    private EstadoResultado estadoResultado;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public TipoDetalle getTipoDetalle() {
        return tipoDetalle;
    }

    public void setTipoDetalle(TipoDetalle tipoDetalle) {
        this.tipoDetalle = tipoDetalle;
    }

    public EstadoResultado getEstadoResultado() {
        return estadoResultado;
    }

    public void setEstadoResultado(EstadoResultado estadoResultado) {
        this.estadoResultado = estadoResultado;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Detalle)) return false;
        Detalle detalle = (Detalle) o;
        // Every field counts, so two objects with the same id but a different valor or descripcion
        // are unequal; the referenced objects are compared through their own equals.
        return id == detalle.id && valor == detalle.valor && Objects.equals(descripcion, detalle.descripcion) && Objects.equals(tipoDetalle, detalle.tipoDetalle) && Objects.equals(estadoResultado, detalle.estadoResultado);
    }

    @Override
    public int hashCode() {
        // Hashes all fields, so changing any field through a setter while the object sits in a
        // HashSet or HashMap key leaves it unreachable there.
        return Objects.hash(id, valor, descripcion, tipoDetalle, estadoResultado);
    }

    @Override
    public String toString() {
        return "Detalle{" +
                "id=" + id +
                ", valor=" + valor +
                ", descripcion='" + descripcion + '\'' +
                ", tipoDetalle=" + tipoDetalle +
                ", estadoResultado=" + estadoResultado +
                '}';
    }
}
