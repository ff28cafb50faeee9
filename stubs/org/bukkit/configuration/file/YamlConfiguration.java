// Bukkit API stand-in: reads a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			configuration.map = new Yaml().load(reader);
		} catch (IOException exception) {
			// A missing file reads as an empty configuration.
		}
		return configuration;
	}
}
