// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		// Unlike Bukkit, which keeps the owner and rejects a size that is not a multiple of 9,
		// this ignores the owner and does not check the size.
		return new Inventory(size, title);
	}

	/** Runs a command line without its slash; false when no enabled plug-in declares the command. */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return true;
			}
		}
		return false;
	}
}
