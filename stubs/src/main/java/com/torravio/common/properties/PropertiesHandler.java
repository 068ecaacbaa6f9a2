// Stand-in for the Torravio core: settings read from a classpath <name>.properties (commons-configuration).
package com.torravio.common.properties;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

import com.torravio.common.exception.TorravioException;

public class PropertiesHandler {

	private final Configuration config;

	public PropertiesHandler(String bundleName) {
		config = getConfig(bundleName);
	}

	public static Configuration getConfig(String name) {
		try {
			return new PropertiesConfiguration(name + ".properties");
		} catch (ConfigurationException e) {
			throw new TorravioException("GEN995", "NO SE PUEDE LEER {0}.properties", e, name);
		}
	}

	public boolean getBooleanValue(String key) {
		return config.getBoolean(key);
	}

	public int getIntValue(String key) {
		return config.getInt(key);
	}
}
