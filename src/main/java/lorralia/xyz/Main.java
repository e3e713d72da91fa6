/*
 * Starts the cash-desk program: it runs schema.sql against the SQLite database, then builds the
 * main Swing window on the event thread from a BaseLayout and its BaseLayoutController. The
 * database step runs synchronously and finishes before any window code is queued.
 */
package lorralia.xyz;

import lorralia.xyz.controllers.BaseLayoutController;
import lorralia.xyz.data.Configuration;
import lorralia.xyz.data.SQLiteConnectionHolder;
import lorralia.xyz.views.BaseLayout;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class Main {

    public static void main(String[] args) throws IOException, SQLException {
        // Tablas y fechas en castellano, con "." de miles y "," decimal como los campos de montos
        Locale.setDefault(Locale.forLanguageTag("es-CL"));
        crearBaseDeDatos();

        // Swing components are built and shown on the event dispatch thread, not on the main
        // thread.
        SwingUtilities.invokeLater(() -> {
            BaseLayout baseLayout = new BaseLayout();
            new BaseLayoutController(baseLayout);

            JFrame frame = new JFrame(Configuration.get("nombre_caja"));
            frame.setContentPane(baseLayout.getContentPanel());
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.pack();
            // A null reference component centers the window on the screen.
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }

    /**
     * Ejecuta schema.sql: crea las tablas que falten y los tipos que el programa busca.
     */
    public static void crearBaseDeDatos() throws IOException, SQLException {
        String schema;
        // If /schema.sql is not on the classpath, the stream is null and startup stops with an
        // exception before any window opens.
        try (InputStream in = Main.class.getResourceAsStream("/schema.sql")) {
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        try (Connection conn = new SQLiteConnectionHolder().getConnection();
             Statement st = conn.createStatement()) {
            // Splitting on every ';' means schema.sql may use ';' only between statements, never
            // inside a literal or a trigger body.
            for (String sentencia : schema.split(";")) {
                // Skips the empty piece after the final ';' and any pieces that hold only
                // whitespace.
                if (!sentencia.isBlank()) {
                    st.executeUpdate(sentencia);
                }
            }
        }
    }
}
