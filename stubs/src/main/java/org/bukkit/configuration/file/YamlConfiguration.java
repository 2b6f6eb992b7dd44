// Stand-in for Bukkit's YamlConfiguration: a YAML file read with SnakeYAML; a section is the map under its path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	private final Map<?, ?> values;

	private YamlConfiguration(Map<?, ?> values) { this.values = values; }

	/** A missing or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			// Malformed YAML throws SnakeYAML's exception out of here; Bukkit's loadConfiguration
			// logs it and returns an empty configuration.
			Object root = new Yaml().load(reader);
			return new YamlConfiguration(root instanceof Map ? (Map<?, ?>) root : new HashMap<>());
		} catch (IOException e) {
			return new YamlConfiguration(new HashMap<>());
		}
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			Object found = null;
			if (value instanceof Map)
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
					if (String.valueOf(entry.getKey()).equals(key))
						found = entry.getValue();
			value = found;
		}
		return value;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			String key = String.valueOf(entry.getKey());
			keys.add(key);
			if (deep && entry.getValue() instanceof Map)
				for (String sub : new YamlConfiguration((Map<?, ?>) entry.getValue()).getKeys(true))
					keys.add(key + "." + sub);
		}
		return keys;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		// Every item is kept through String.valueOf, maps and nulls too; Bukkit's getStringList
		// keeps only strings and primitive wrappers.
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new YamlConfiguration((Map<?, ?>) value) : null;
	}
}
