package lorralia.xyz.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Abre una conexion al archivo SQLite indicado por "base_de_datos" en conf.properties.
 */
public class SQLiteConnectionHolder implements ConnectionHolder {

    @Override
    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection("jdbc:sqlite:" + Configuration.get("base_de_datos"));
    }
}
