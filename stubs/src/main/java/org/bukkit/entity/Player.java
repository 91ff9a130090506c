// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
	private int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** No game client is here to show the message: the stand-in server and the tests override this. */
	@Override
	public void sendMessage(String message) {
	}
}
