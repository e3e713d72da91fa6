package lorralia.xyz;

import lorralia.xyz.data.Configuration;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

/**
 * Deja la base de datos de prueba (target/test-classes/prueba.db, segun el conf.properties de
 * las pruebas) vacia, con el esquema y los tipos de Main.
 */
public class BaseDeDatosPrueba {

    public static void reiniciar() throws Exception {
        Locale.setDefault(Locale.forLanguageTag("es-CL"));
        Files.deleteIfExists(Path.of(Configuration.get("base_de_datos")));
        Main.crearBaseDeDatos();
    }
}
