// Stand-in for Bukkit's ConfigurationSection: values by dot-separated path.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/**
 * No setters or defaults, unlike Bukkit's.
 */
public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	String getString(String path);
	int getInt(String path);
	double getDouble(String path);
	boolean getBoolean(String path);
	List<String> getStringList(String path);
	ConfigurationSection getConfigurationSection(String path);
}
