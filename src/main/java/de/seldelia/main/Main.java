/*
 * Entry point that the server enables: it stores itself in plugin, writes the default config,
 * registers the three menu listeners and then binds the enchanter command's executor.
 */
package de.seldelia.main;

import de.seldelia.commands.EnchanterCommand;
import de.seldelia.listener.ArmorEnchanter;
import de.seldelia.listener.ToolEnchanter;
import de.seldelia.listener.WeaponEnchanter;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/** Set first in onEnable: the listeners read Main.plugin.getConfig() when they are created. */
	public static Main plugin;

	@Override
	public void onEnable() {
		plugin = this;
		// Comes before the listeners, so config.yml is already in the data folder when they read
		// it.
		saveDefaultConfig();
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ToolEnchanter(), this);
		pm.registerEvents(new WeaponEnchanter(), this);
		pm.registerEvents(new ArmorEnchanter(), this);
		// getCommand returns null unless plugin.yml declares enchanter.
		getCommand("enchanter").setExecutor(new EnchanterCommand());
	}
}
