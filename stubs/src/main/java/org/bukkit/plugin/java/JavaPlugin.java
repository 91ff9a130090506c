// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/** A plug-in's main class; JavaPluginLoader gives it its name, data folder and commands. */
public class JavaPlugin {
	String name;
	File dataFolder;
	final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public String getName() {
		return name;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** The plug-in's config.yml in its data folder, read on the first call. */
	public FileConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit, the jar's config.yml is not set as defaults, so a key missing from
			// the file reads as 0 or null.
			config = FileConfiguration.load(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	/** Copies the jar's config.yml into the data folder when it is not there yet. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
