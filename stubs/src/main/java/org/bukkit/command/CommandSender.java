// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
