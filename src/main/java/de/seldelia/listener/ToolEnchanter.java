/*
 * Lets a player spend experience levels to raise one enchantment on the item placed in slot 40 of
 * a chest menu titled "§5Tool-enchanting". Each button in the menu is matched by its display name
 * to a config section (Efficiency, Silk_Touch, Fortune, Mending, Curse_of_Vanishing, Unbreaking).
 * That section's Cost_per_level sets the price of one step and its Stages sets the highest level.
 * The item is changed where it lies in the menu, and every refusal closes the menu with a red chat
 * message.
 */
package de.seldelia.listener;

import de.seldelia.main.Main;
import de.seldelia.utils.ItemChecker;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ToolEnchanter implements Listener {
	/**
	 * Fetched once when the listener is constructed, so Main.plugin must already be assigned by
	 * then. If the plugin later swaps in a new configuration object, this field keeps pointing at
	 * the old one.
	 */
	FileConfiguration config = Main.plugin.getConfig();

	/**
	 * Runs a fixed chain for each click: title check, cancel, item check in slot 40, button match
	 * by name, level check, stage check, then the enchantment write. Only one button branch can
	 * match per click.
	 */
	@EventHandler
	public void onTryToEnchant(InventoryClickEvent e) {
		// Any exception below ends the handler with no message. This covers a click outside the
		// window (null clicked inventory), an empty slot, an item without meta, or a missing config
		// section.
		try {
		// getWhoClicked returns a HumanEntity, and the cast to Player fails for anything else,
		// which the catch below swallows.
		Player p = (Player) e.getWhoClicked();
		// The name comparison ignores case but keeps the colour code. Clicks in any other
		// inventory return here without being cancelled and keep their normal behaviour.
		if (!e.getClickedInventory().getName().equalsIgnoreCase("§5Tool-enchanting")) {
			return;
		}
		// Only slot 40 may be changed by the player; every other click in the menu is cancelled.
		if (e.getSlot() != 40) e.setCancelled(true);
		// slot 40 holds the item to be enchanted
		if (!(e.getClickedInventory().getItem(40) == null)) {
			if (ItemChecker.checkforTools(e.getClickedInventory().getItem(40))) {
				// Buttons are matched by display name, colour code included.
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bEfficiency")) {
					// Repeats the cancel so the button also stays put when the click is on slot
					// 40, which the earlier check leaves uncancelled.
					e.setCancelled(true);
					// The cost is counted in whole levels and charged once per step. For example,
					// with Cost_per_level 5, a player at level 7 pays and drops to 2, while a
					// player at level 4 is refused and the menu closes.
					if (p.getLevel() >= config.getConfigurationSection("Efficiency").getInt("Cost_per_level")) {
						// An item that already has the enchantment goes up one level. An item
						// without it gets level 1, and this first step does not consult Stages.
						if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.DIG_SPEED)) {
							// Stages is the highest level. For example, with Stages 3, level 2
							// becomes 3 and level 3 is refused.
							if (e.getClickedInventory().getItem(40).getItemMeta().getEnchantLevel(Enchantment.DIG_SPEED) < config.getConfigurationSection("Efficiency").getInt("Stages")) {
								// Levels are deducted before the current level is read and written
								// back one higher.
								p.setLevel(p.getLevel() - config.getConfigurationSection("Efficiency").getInt("Cost_per_level"));
								Integer current_effi = e.getClickedInventory().getItem(40).getItemMeta()
										.getEnchantLevel(Enchantment.DIG_SPEED);
								// addUnsafeEnchantment bypasses Bukkit's usual level and item-type
								// limits, so Stages can go beyond the normal maximum. For example,
								// Stages 10 allows Efficiency X. Adding an enchantment the item
								// already has replaces its level rather than stacking it.
								e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DIG_SPEED,
										current_effi+1);
								// The configured text is prefixed with the green colour code. A
								// missing Upgrade_message key produces the text "null" after the
								// colour code.
								p.sendMessage("§a"+config.getConfigurationSection("Efficiency").getString("Upgrade_message"));
							}else {
								p.closeInventory();
								p.sendMessage("§cError, this item is actually on the highest available Stage!");
							}
						} else {
							p.setLevel(p.getLevel() - config.getConfigurationSection("Efficiency").getInt("Cost_per_level"));
							// The first step of an enchantment always sets level 1, whatever
							// Stages says.
							e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DIG_SPEED, 1);
							p.sendMessage("§a"+config.getConfigurationSection("Efficiency").getString("Upgrade_message"));
							}
					} else {
						p.closeInventory();
						p.sendMessage("§cError, not enough Xp!");
					}
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bSilk Touch")) {
					e.setCancelled(true);
					if (p.getLevel() >= config.getConfigurationSection("Silk_Touch").getInt("Cost_per_level")) {
						if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.SILK_TOUCH)) {
							if (e.getClickedInventory().getItem(40).getItemMeta().getEnchantLevel(Enchantment.SILK_TOUCH) < config.getConfigurationSection("Silk_Touch").getInt("Stages")) {
								p.setLevel(p.getLevel() - config.getConfigurationSection("Silk_Touch").getInt("Cost_per_level"));
								Integer current_silk = e.getClickedInventory().getItem(40).getItemMeta()
										.getEnchantLevel(Enchantment.SILK_TOUCH);
						e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.SILK_TOUCH, current_silk+1);
						p.sendMessage("§a"+config.getConfigurationSection("Silk_Touch").getString("Upgrade_message"));
						}else {
							p.closeInventory();
							p.sendMessage("§cError, this item is actually on the highest available Stage!");
							}
						} else {
							p.setLevel(p.getLevel() - config.getConfigurationSection("Silk_Touch").getInt("Cost_per_level"));
							e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.SILK_TOUCH, 1);
							p.sendMessage("§a"+config.getConfigurationSection("Silk_Touch").getString("Upgrade_message"));
							}
					} else {
						p.closeInventory();
						p.sendMessage("§cError, not enough Xp!");
					}
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bFortune")) {
					e.setCancelled(true);
					if (p.getLevel() >= config.getConfigurationSection("Fortune").getInt("Cost_per_level")) {
						if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
							if (e.getClickedInventory().getItem(40).getItemMeta().getEnchantLevel(Enchantment.LOOT_BONUS_BLOCKS) < config.getConfigurationSection("Fortune").getInt("Stages")) {
								p.setLevel(p.getLevel() - config.getConfigurationSection("Fortune").getInt("Cost_per_level"));
								Integer current_fortune = e.getClickedInventory().getItem(40).getItemMeta()
										.getEnchantLevel(Enchantment.LOOT_BONUS_BLOCKS);
						e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, current_fortune+1);
						p.sendMessage("§a"+config.getConfigurationSection("Fortune").getString("Upgrade_message"));
						}else {
							p.closeInventory();
							p.sendMessage("§cError, this item is actually on the highest available Stage!");
							}
						} else {
							p.setLevel(p.getLevel() - config.getConfigurationSection("Fortune").getInt("Cost_per_level"));
							e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 1);
							p.sendMessage("§a"+config.getConfigurationSection("Fortune").getString("Upgrade_message"));
							}
					} else {
						p.closeInventory();
						p.sendMessage("§cError, not enough Xp!");
					}
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bMending")) {
					e.setCancelled(true);
					if (p.getLevel() >= config.getConfigurationSection("Mending").getInt("Cost_per_level")) {
						if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.MENDING)) {
							if (e.getClickedInventory().getItem(40).getItemMeta().getEnchantLevel(Enchantment.MENDING) < config.getConfigurationSection("Mending").getInt("Stages")) {
								p.setLevel(p.getLevel() - config.getConfigurationSection("Mending").getInt("Cost_per_level"));
								Integer current_mending = e.getClickedInventory().getItem(40).getItemMeta()
										.getEnchantLevel(Enchantment.MENDING);
						e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.MENDING, current_mending+1);
						p.sendMessage("§a"+config.getConfigurationSection("Mending").getString("Upgrade_message"));
						}else {
							p.closeInventory();
							p.sendMessage("§cError, this item is actually on the highest available Stage!");
							}
						} else {
							p.setLevel(p.getLevel() - config.getConfigurationSection("Mending").getInt("Cost_per_level"));
							e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.MENDING, 1);
							p.sendMessage("§a"+config.getConfigurationSection("Mending").getString("Upgrade_message"));
							}
					} else {
						p.closeInventory();
						p.sendMessage("§cError, not enough Xp!");
					}
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bCurse of Vanishing")) {
					e.setCancelled(true);
					if (p.getLevel() >= config.getConfigurationSection("Curse_of_Vanishing").getInt("Cost_per_level")) {
						if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.VANISHING_CURSE)) {
							if (e.getClickedInventory().getItem(40).getItemMeta().getEnchantLevel(Enchantment.VANISHING_CURSE) < config.getConfigurationSection("Curse_of_Vanishing").getInt("Stages")) {
								p.setLevel(p.getLevel() - config.getConfigurationSection("Curse_of_Vanishing").getInt("Cost_per_level"));
								Integer current_vanishing = e.getClickedInventory().getItem(40).getItemMeta()
										.getEnchantLevel(Enchantment.VANISHING_CURSE);
						e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.VANISHING_CURSE, current_vanishing+1);
						p.sendMessage("§a"+config.getConfigurationSection("Curse_of_Vanishing").getString("Upgrade_message"));
						}else {
							p.closeInventory();
							p.sendMessage("§cError, this item is actually on the highest available Stage!");
							}
						} else {
							p.setLevel(p.getLevel() - config.getConfigurationSection("Curse_of_Vanishing").getInt("Cost_per_level"));
							e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.VANISHING_CURSE, 1);
							p.sendMessage("§a"+config.getConfigurationSection("Curse_of_Vanishing").getString("Upgrade_message"));
							}
					} else {
						p.closeInventory();
						p.sendMessage("§cError, not enough Xp!");
					}
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bUnbreaking")) {
					e.setCancelled(true);
					if (p.getLevel() >= config.getConfigurationSection("Unbreaking").getInt("Cost_per_level")) {
						if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.DURABILITY)) {
							if (e.getClickedInventory().getItem(40).getItemMeta().getEnchantLevel(Enchantment.DURABILITY) < config.getConfigurationSection("Unbreaking").getInt("Stages")) {
								p.setLevel(p.getLevel() - config.getConfigurationSection("Unbreaking").getInt("Cost_per_level"));
								Integer current_unbreaking = e.getClickedInventory().getItem(40).getItemMeta()
										.getEnchantLevel(Enchantment.DURABILITY);
						e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DURABILITY, current_unbreaking+1);
						p.sendMessage("§a"+config.getConfigurationSection("Unbreaking").getString("Upgrade_message"));
						}else {
							p.closeInventory();
							p.sendMessage("§cError, this item is actually on the highest available Stage!");
							}
						} else {
							p.setLevel(p.getLevel() - config.getConfigurationSection("Unbreaking").getInt("Cost_per_level"));
							e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DURABILITY, 1);
							p.sendMessage("§a"+config.getConfigurationSection("Unbreaking").getString("Upgrade_message"));
							}

					} else {
						p.closeInventory();
						p.sendMessage("§cError, not enough Xp!");
					}
				}
			} else {
				// Reached when slot 40 holds an item that fails the check. Filler panes, slot 40
				// itself, books and barriers pass without a message.
				if (!(e.getCurrentItem().getType() == Material.BLACK_STAINED_GLASS_PANE)) {
					// Any other item clicked in the menu triggers the tools-only message. The
					// click itself was already cancelled earlier because its slot is not 40.
					if (!(e.getSlot() == 40) && !(e.getCurrentItem().getType() == Material.BOOK) && !(e.getCurrentItem().getType() == Material.BARRIER)) {
						// Closing the menu here, as in the refusals above, ends the session so the
						// player has to reopen the menu before trying again.
						p.closeInventory();
						p.sendMessage("§cError, this enchanter is only for Tools!");
					}
				}
			}
		}
		} catch (Exception e1) {
		}
	}
}
