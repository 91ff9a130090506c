// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

	/**
	 * Reads plugin.yml through the class loader, creates its main class and gives it the data
	 * folder plugins/<name> and the commands that plugin.yml declares.
	 */
	public static JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.name = (String) description.get("name");
		plugin.dataFolder = new File(pluginsFolder, plugin.name);
		Map<?, ?> commands = (Map<?, ?>) description.getOrDefault("commands", Map.of());
		commands.forEach((name, values) -> plugin.commands.put(name.toString().toLowerCase(),
				new PluginCommand((String) ((Map<?, ?>) values).get("usage"))));
		return plugin;
	}
}
