/*
 * Each check reads only the suffix of the Material's enum name, so every tier matches and no name
 * fits two groups.
 */
package de.seldelia.utils;

import org.bukkit.inventory.ItemStack;

/**
 * Sorts the item in slot 40 by its Material: tools are the pickaxes, axes, shovels and hoes,
 * weapons the swords, armor the helmets, chestplates, leggings and boots.
 */
public class ItemChecker {

	public static boolean checkforTools(ItemStack item) {
		String type = item.getType().name();
		// A pickaxe does not end in _AXE, because K comes before AXE in DIAMOND_PICKAXE, so
		// pickaxes need their own suffix.
		return type.endsWith("_PICKAXE") || type.endsWith("_AXE") || type.endsWith("_SHOVEL") || type.endsWith("_HOE");
	}

	public static boolean checkforWeapon(ItemStack item) {
		return item.getType().name().endsWith("_SWORD");
	}

	public static boolean checkforArmor(ItemStack item) {
		String type = item.getType().name();
		return type.endsWith("_HELMET") || type.endsWith("_CHESTPLATE") || type.endsWith("_LEGGINGS") || type.endsWith("_BOOTS");
	}
}
