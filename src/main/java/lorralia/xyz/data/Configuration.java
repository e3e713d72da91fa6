/*
 * Loads settings once from conf.properties in the working directory when the class is first used,
 * then answers lookups from that shared Properties object.
 */
package lorralia.xyz.data;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Configuration {

	private static final Logger LOGGER = Logger.getLogger(Configuration.class.getName());
	private static final Properties config;
	
	static {
		config = new Properties();
		try {
			LOGGER.log(Level.INFO, "Leyendo y llenando el objeto de properties");
			FileInputStream in = new FileInputStream("conf.properties");
			config.load(in);
			in.close();
			LOGGER.log(Level.INFO, "El objeto de properties se a llenado correctamente");
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, e.toString(), e);
			// An unreadable or missing file stops the whole process with status 1.
			System.exit(1);
		}

	}

	public static String get(String key) {
		// Returns null when the key is absent.
		return config.getProperty(key);
	}
}
