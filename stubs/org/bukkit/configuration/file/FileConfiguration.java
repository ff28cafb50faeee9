// Bukkit API stand-in: a YAML tree, read and written with dot-separated paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public abstract class FileConfiguration {

	Map<String, Object> map = new LinkedHashMap<String, Object>();

	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		return contains(path) ? get(path).toString() : null;
	}

	public List<String> getStringList(String path) {
		return contains(path) ? new ArrayList<String>((List<String>) get(path)) : new ArrayList<String>();
	}

	/**
	 * A missing path gives a section with no map here, while Bukkit returns null.
	 */
	public FileConfiguration getConfigurationSection(String path) {
		YamlConfiguration section = new YamlConfiguration();
		section.map = (Map<String, Object>) get(path);
		return section;
	}

	// This level's keys only.
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	/**
	 * Setting null stores it, where Bukkit removes the key.
	 */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> parent = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!parent.containsKey(keys[i])) parent.put(keys[i], new LinkedHashMap<String, Object>());
			parent = (Map<String, Object>) parent.get(keys[i]);
		}
		parent.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(map).getBytes("UTF-8"));
	}
}
