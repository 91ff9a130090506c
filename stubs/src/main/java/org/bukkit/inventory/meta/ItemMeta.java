// Stand-in for the Bukkit 1.13 server API: only what the plug-in calls, no real server behind it.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/** The enchantments live here; an item hands out copies, which count only after setItemMeta. */
public class ItemMeta {
	private String displayName;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean hasEnchant(Enchantment ench) {
		return enchants.containsKey(ench);
	}

	public int getEnchantLevel(Enchantment ench) {
		return enchants.getOrDefault(ench, 0);
	}

	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<>(enchants);
	}

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// Unlike Bukkit, the flag is ignored, so a level outside the enchantment's range is stored
		// too.
		return enchants.put(ench, level) == null;
	}

	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.enchants.putAll(enchants);
		return copy;
	}
}
