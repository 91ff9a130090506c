// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		// Bukkit gives null here for AIR, while this stub gives a copy for any Material.
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public boolean containsEnchantment(Enchantment ench) {
		return meta.hasEnchant(ench);
	}

	public int getEnchantmentLevel(Enchantment ench) {
		return meta.getEnchantLevel(ench);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return meta.getEnchants();
	}

	/** Sets the level, replacing the one the item had, with no check of the level or the item. */
	public void addUnsafeEnchantment(Enchantment ench, int level) {
		meta.addEnchant(ench, level, true);
	}
}
