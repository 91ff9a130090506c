/*
 * Turns the single argument tool, weapon or armor, in any case, into a 54-slot menu of filler
 * panes and labelled enchanted books, then opens it for the sender. A missing, extra or unknown
 * argument returns false before anything is built, so the sender gets only the usage message.
 */
package de.seldelia.commands;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * /enchanter <tool|weapon|armor> opens the menu that ToolEnchanter, WeaponEnchanter or
 * ArmorEnchanter handles: its title and one button for each label that listener matches. Slot 40
 * stays empty for the item, every other slot holds a filler pane.
 */
public class EnchanterCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length != 1) {
			return false;
		}
		String title;
		String[] buttons;
		if (args[0].equalsIgnoreCase("tool")) {
			title = "§5Tool-enchanting";
			buttons = new String[] {"Efficiency", "Silk Touch", "Fortune", "Mending", "Curse of Vanishing", "Unbreaking"};
		} else if (args[0].equalsIgnoreCase("weapon")) {
			title = "§5Weapon-enchanting";
			buttons = new String[] {"Sharpness", "Smite", "Bane of Arthropods", "Knockback", "Fire Aspect", "Looting",
					"Sweeping Edge", "Mending", "Curse of Vanishing", "Unbreaking"};
		} else if (args[0].equalsIgnoreCase("armor")) {
			title = "§5Armor-enchanting";
			buttons = new String[] {"Protection", "Fire Protection", "Blast Protection", "Projectile Protection",
					"Feather Falling", "Respiration", "Aqua Affinity", "Mending", "Curse of Vanishing", "Unbreaking",
					"Depth Strider", "Frost Walker", "Thorns", "Curse of Binding"};
		} else {
			return false;
		}
		// Slots run from 0 to 53, and slot 40 is the middle of the fifth row, below the buttons.
		Inventory menu = Bukkit.createInventory(null, 54, title);
		for (int slot = 0; slot < 54; slot++) {
			// Button slots get a pane here too and are overwritten below, so only slot 40 stays
			// null for the player's item.
			if (slot != 40) {
				menu.setItem(slot, new ItemStack(Material.BLACK_STAINED_GLASS_PANE));
			}
		}
		// The buttons fill the inner slots of the second and third rows, 10 to 16 and 19 to 25.
		for (int i = 0; i < buttons.length; i++) {
			ItemStack button = new ItemStack(Material.ENCHANTED_BOOK);
			ItemMeta meta = button.getItemMeta();
			meta.setDisplayName("§b" + buttons[i]);
			button.setItemMeta(meta);
			// The term i / 7 * 2 jumps over the two border slots between rows: i = 6 gives 16, i =
			// 7 gives 10 + 7 + 2 = 19, and Thorns at i = 12 lands on 24. A fifteenth label would
			// land on 28, in the fourth row.
			menu.setItem(10 + i + i / 7 * 2, button);
		}
		((Player) sender).openInventory(menu);
		return true;
	}
}
