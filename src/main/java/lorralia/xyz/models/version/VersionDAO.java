package lorralia.xyz.models.version;

/**
 * Exposes a single operation that updates to a given version number.
 */
public interface VersionDAO {
    void updateTo(int version);
}
