// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

	public FileConfiguration(Map<?, ?> values) {
		super(values);
	}

	/** Reads a YAML file; a missing or empty file gives an empty configuration. */
	public static FileConfiguration load(File file) {
		if (!file.exists()) {
			return new FileConfiguration(Map.of());
		}
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<?, ?> values = new Yaml().load(reader);
			return new FileConfiguration(values == null ? Map.of() : values);
		} catch (IOException e) {
			// Bukkit's YamlConfiguration.loadConfiguration logs read errors and returns the
			// configuration instead of throwing.
			throw new UncheckedIOException(e);
		}
	}
}
