/*
 * Hands out JDBC connections; the shown callers close each one after a single use.
 */
package lorralia.xyz.data;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionHolder {
    Connection getConnection() throws SQLException;
}
