// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.command;

public class Command {
	private final String usage;

	public Command(String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
