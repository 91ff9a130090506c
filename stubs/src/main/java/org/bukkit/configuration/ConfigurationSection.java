// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.configuration;

import java.util.Map;

public class ConfigurationSection {
	private final Map<?, ?> values;

	public ConfigurationSection(Map<?, ?> values) {
		this.values = values;
	}

	/** The section under this key, or null when there is none. */
	public ConfigurationSection getConfigurationSection(String path) {
		// Only a plain key is looked up here, whereas Bukkit also follows dotted paths such as
		// a.b.
		Object value = values.get(path);
		return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
	}

	/** The number under this key, or 0 when there is none. */
	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** The value under this key as text, or null when there is none. */
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
