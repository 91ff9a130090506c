// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.command;

/** A command that a plug-in declares in its plugin.yml. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		super(usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Hands the command to its executor; a false result sends the sender the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// No permission or enabled-plug-in check runs first, unlike Bukkit.
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return success;
	}
}
