// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class HumanEntity {
	private InventoryView openInventory;

	public InventoryView openInventory(Inventory inventory) {
		openInventory = new InventoryView(inventory);
		return openInventory;
	}

	/** The open menu, or null when none is open. */
	public InventoryView getOpenInventory() {
		// Bukkit returns the player's own inventory view, never null.
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
	}
}
