/*
 * Runs an armor enchanting menu from a single click handler. The handler recognises the menu by
 * its title and keeps slot 40 as the only slot the player may change. A click on a named button
 * item with an armor piece in slot 40 is treated as a purchase. The button's display name picks
 * one of fourteen enchantments and the config section that prices it. The player pays that
 * section's Cost_per_level in experience levels, and the enchantment rises one level per click
 * until it reaches that section's Stages.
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

/**
 * Listener whose only state is the configuration reference. It must be registered with the
 * server's plugin manager for onTryToEnchant to be called at all.
 */
public class ArmorEnchanter implements Listener{

	/**
	 * Read once, when the listener object is created, so Main.plugin must already be set by then.
	 * Each value is still looked up through this reference on every click rather than cached as a
	 * number.
	 */
	FileConfiguration config = Main.plugin.getConfig();
	
	/**
	 * Called for every inventory click on the server, not only in this menu, so the title check
	 * below is what limits it to the enchanter. It returns nothing. Its effects are cancelling the
	 * click, lowering the player's level, changing the item in slot 40 and sending chat messages.
	 */
	@EventHandler
	public void onTryToEnchant(InventoryClickEvent e) {
		
			// Every exception is swallowed here. This covers clicking outside the window (null
			// clicked inventory), an empty slot or an item without meta, and a missing config
			// section. Any of these ends the handler silently.
			try {
				
			
			// A clicker that is not a Player makes this cast throw, which ends the handler through
			// the catch below.
			Player p = (Player) e.getWhoClicked();
			// The match includes the §5 colour code and ignores letter case. A menu titled the
			// same text in another colour, or with no colour code, is not handled here. Clicks in
			// the player's own inventory belong to a different clicked inventory and also skip
			// this block.
			if (e.getClickedInventory().getName().equalsIgnoreCase("§5Armor-enchanting")) {
					// Only slot 40 may be changed by the player; every other click in the menu is
					// cancelled.
					if (e.getSlot() != 40) e.setCancelled(true);
				
					// slot 40 holds the item that gets enchanted
					if (e.getClickedInventory().getItem(40) != null) {
						
						// Only armor goes on to the enchantment buttons. Any other item goes to
						// the error branch at the end.
						// Each button below follows the same steps. First cancel the click, then
						// check XP, then either add level 1 or raise the existing level by one,
						// paying Cost_per_level each time.
						if (ItemChecker.checkforArmor(e.getClickedInventory().getItem(40))) {

							
							// The clicked slot's item is matched by display name against fourteen
							// buttons, tried in turn. If none matches, nothing more happens, and
							// the click stays cancelled unless it was on slot 40. A click on slot
							// 40 also runs through this chain, using the armor piece's own display
							// name.
							if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bProtection")) {
								
								// Cancelling before any check keeps the button item in place
								// whether the purchase then succeeds or is refused.
								e.setCancelled(true);
								// The price is in whole experience levels, not experience points.
								// With level 12 and Cost_per_level 5 the check passes and the
								// player ends at 7, while level 4 is refused. A missing
								// Cost_per_level key reads as 0, so the upgrade is then free and
								// always passes.
								if (p.getLevel() >= config.getConfigurationSection("Protection").getInt("Cost_per_level")) {
									// Decides between raising an enchantment the item already has
									// and adding it fresh at level 1.
									if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL) == true) {

										// Stages is the highest level. With Stages 3, level 2
										// becomes 3 and level 3 is refused.
										if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL) >= config
												.getConfigurationSection("Protection").getInt("Stages")) {
											// Every refusal closes the menu, so the player has to
											// reopen it before trying again.
											p.closeInventory();
											p.sendMessage("§cError, this item is actually on the highest available Stage!");
											return;

										} else {
											// The cost is taken before the enchantment is applied,
											// in both the raise and the first-add branches.
											p.setLevel(p.getLevel()-config.getConfigurationSection("Protection").getInt("Cost_per_level"));
											// The current level is read fresh from slot 40 each
											// time, so repeated clicks build on each other: level
											// 2 is raised to 3, and a further click raises 3 to 4
											// if Stages allows.
											Integer current_protection = e.getClickedInventory().getItem(40)
													.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL);
											// The unsafe variant lets the level go past the game's
											// normal maximum and onto any item, so Stages in the
											// config is the only cap. Stages 6, for example,
											// allows Protection VI.
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL,
													current_protection+1);
											// The success message gets the §a colour prefix. If
											// Upgrade_message is missing, string concatenation
											// prints the word null after the prefix. The menu
											// stays open, so the player can click again.
											p.sendMessage("§a"+config.getConfigurationSection("Protection").getString("Upgrade_message"));
											
										}

									} else {
										// The first level is added without consulting Stages. With
										// Stages 0 the item still gets level 1 once, and every
										// later click is refused because 1 >= 0.
										p.setLevel(p.getLevel()-config.getConfigurationSection("Protection").getInt("Cost_per_level"));
										e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL,
												1);
										p.sendMessage("§a"+config.getConfigurationSection("Protection").getString("Upgrade_message"));
										
									}

								} else {
									// Also reached when the section exists but the player's level
									// is below its Cost_per_level. No level is taken and the item
									// is unchanged.
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bFire Protection")) {
								e.setCancelled(true);
									// Cost and Stages for this button come only from
									// Fire_Protection and do not depend on the Protection section
									// above.
									if (p.getLevel() >= config.getConfigurationSection("Fire_Protection").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.PROTECTION_FIRE) == true) {
	
										
											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.PROTECTION_FIRE) >= config
													.getConfigurationSection("Fire_Protection").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												// With level 9 and Cost_per_level 3, the player is
												// left at level 6 before the enchantment is raised.
												p.setLevel(p.getLevel()-config.getConfigurationSection("Fire_Protection").getInt("Cost_per_level"));
												Integer current_fireprotec = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.PROTECTION_FIRE);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.PROTECTION_FIRE,
														current_fireprotec+1);
												p.sendMessage("§a"+config.getConfigurationSection("Fire_Protection").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Fire_Protection").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.PROTECTION_FIRE,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Fire_Protection").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bBlast Protection")) {
								e.setCancelled(true);
								
									// The test uses >=, so a player with exactly Cost_per_level
									// levels can buy and drops to level 0.
									if (p.getLevel() >= config.getConfigurationSection("Blast_Protection").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS) == true) {


											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS) >= config
													.getConfigurationSection("Blast_Protection").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Blast_Protection").getInt("Cost_per_level"));
												Integer current_blastprotec = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS,
														current_blastprotec+1);
												p.sendMessage("§a"+config.getConfigurationSection("Blast_Protection").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Blast_Protection").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Blast_Protection").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bProjectile Protection")) {
								e.setCancelled(true);
								

								
									if (p.getLevel() >= config.getConfigurationSection("Projectile_Protection").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.PROTECTION_PROJECTILE) == true) {


											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE) >= config
													.getConfigurationSection("Projectile_Protection").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Projectile_Protection").getInt("Cost_per_level"));
												Integer current_PROTECTION_PROJECTILE = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE,
														current_PROTECTION_PROJECTILE+1);
												p.sendMessage("§a"+config.getConfigurationSection("Projectile_Protection").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Projectile_Protection").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Projectile_Protection").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bFeather Falling")) {
								e.setCancelled(true);
								

								
									// Priced by the Feather_Falling section, with the same cost
									// and stage rules as the other buttons.
									if (p.getLevel() >=config.getConfigurationSection("Feather_Falling").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.PROTECTION_FALL) == true) {


											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.PROTECTION_FALL) >= config
													.getConfigurationSection("Feather_Falling").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Feather_Falling").getInt("Cost_per_level"));
												Integer current_featherfall = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.PROTECTION_FALL);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.PROTECTION_FALL,
														current_featherfall+1);
												p.sendMessage("§a"+config.getConfigurationSection("Feather_Falling").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Feather_Falling").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.PROTECTION_FALL,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Feather_Falling").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bRespiration")) {
								e.setCancelled(true);
								
									if (p.getLevel() >= config.getConfigurationSection("Respiration").getInt("Cost_per_level")) {
										// A helmet without Respiration goes to the first-add
										// branch and receives level 1.
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.OXYGEN) == true) {


											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.OXYGEN) >= config
													.getConfigurationSection("Respiration").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Respiration").getInt("Cost_per_level"));
												Integer current_resp = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.OXYGEN);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.OXYGEN,
														current_resp+1);
												p.sendMessage("§a"+config.getConfigurationSection("Respiration").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Respiration").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.OXYGEN,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Respiration").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bAqua Affinity")) {
								e.setCancelled(true);
								

								
									if (p.getLevel() >= config.getConfigurationSection("Aqua_Affinity").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.WATER_WORKER) == true) {


											// With Stages 1, the second click on this button
											// refuses, because the item already holds level 1.
											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.WATER_WORKER) >= config
													.getConfigurationSection("Aqua_Affinity").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Aqua_Affinity").getInt("Cost_per_level"));
												Integer current_affinity = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.WATER_WORKER);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.WATER_WORKER,
														current_affinity+1);
												p.sendMessage("§a"+config.getConfigurationSection("Aqua_Affinity").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Aqua_Affinity").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.WATER_WORKER,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Aqua_Affinity").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bMending")) {
								e.setCancelled(true);
								
									if (p.getLevel() >= config.getConfigurationSection("Mending").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.MENDING) == true) {


											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.MENDING) >= config
													.getConfigurationSection("Mending").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Mending").getInt("Cost_per_level"));
												Integer current_mending = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.MENDING);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.MENDING,
														current_mending+1);
												p.sendMessage("§a"+config.getConfigurationSection("Mending").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Mending").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.MENDING,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Mending").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bCurse of Vanishing")) {
								e.setCancelled(true);
								

								
									if (p.getLevel() >= config.getConfigurationSection("Curse_of_Vanishing").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.VANISHING_CURSE) == true) {



											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.VANISHING_CURSE) >= config
													.getConfigurationSection("Curse_of_Vanishing").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Curse_of_Vanishing").getInt("Cost_per_level"));
												Integer current_vanishing = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.VANISHING_CURSE);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.VANISHING_CURSE,
														current_vanishing+1);
												p.sendMessage("§a"+config.getConfigurationSection("Curse_of_Vanishing").getString("Upgrade_message"));
												return;
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Curse_of_Vanishing").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.VANISHING_CURSE,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Curse_of_Vanishing").getString("Upgrade_message"));
											return;
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bUnbreaking")) {
								e.setCancelled(true);
								

								
									if (p.getLevel() >= config.getConfigurationSection("Unbreaking").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.DURABILITY) == true) {


											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.DURABILITY) >= config
													.getConfigurationSection("Unbreaking").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Unbreaking").getInt("Cost_per_level"));
												Integer current_unbreaking = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.DURABILITY);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DURABILITY,
														current_unbreaking+1);
												p.sendMessage("§a"+config.getConfigurationSection("Unbreaking").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Unbreaking").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DURABILITY,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Unbreaking").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bDepth Strider")) {
								e.setCancelled(true);
								

								
									if (p.getLevel() >= config.getConfigurationSection("Depth_Strider").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.DEPTH_STRIDER) == true) {



											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.DEPTH_STRIDER) >= config
													.getConfigurationSection("Depth_Strider").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Depth_Strider").getInt("Cost_per_level"));
												Integer current_strider = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.DEPTH_STRIDER);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DEPTH_STRIDER,
														current_strider+1);
												p.sendMessage("§a"+config.getConfigurationSection("Depth_Strider").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Depth_Strider").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DEPTH_STRIDER,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Depth_Strider").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bFrost Walker")) {
								e.setCancelled(true);
								

								
									if (p.getLevel() >= config.getConfigurationSection("Frost_Walker").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.FROST_WALKER) == true) {


											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.FROST_WALKER) >= config
													.getConfigurationSection("Frost_Walker").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Frost_Walker").getInt("Cost_per_level"));
												Integer current_walker = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.FROST_WALKER);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.FROST_WALKER,
														current_walker+1);
												p.sendMessage("§a"+config.getConfigurationSection("Frost_Walker").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Frost_Walker").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.FROST_WALKER,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Frost_Walker").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bThorns")) {
								e.setCancelled(true);
								

								
									if (p.getLevel() >= config.getConfigurationSection("Thorns").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.THORNS) == true) {


											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.THORNS) >= config
													.getConfigurationSection("Thorns").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Thorns").getInt("Cost_per_level"));
												Integer current_thorns = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.THORNS);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.THORNS,
														current_thorns+1);
												p.sendMessage("§a"+config.getConfigurationSection("Thorns").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Thorns").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.THORNS,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Thorns").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bCurse of Binding")) {
								e.setCancelled(true);
	
									if (p.getLevel() >= config.getConfigurationSection("Curse_of_Binding").getInt("Cost_per_level")) {
										if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.BINDING_CURSE) == true) {



											if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.BINDING_CURSE) >= config
													.getConfigurationSection("Curse_of_Binding").getInt("Stages")) {
												p.closeInventory();
												p.sendMessage("§cError, this item is actually on the highest available Stage!");
												return;

											} else {
												p.setLevel(p.getLevel()-config.getConfigurationSection("Curse_of_Binding").getInt("Cost_per_level"));
												// Holds the item's current Curse of Binding level,
												// which is raised by one below.
												Integer current_thorns = e.getClickedInventory().getItem(40)
														.getEnchantmentLevel(Enchantment.BINDING_CURSE);
												e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.BINDING_CURSE,
														current_thorns+1);
												p.sendMessage("§a"+config.getConfigurationSection("Curse_of_Binding").getString("Upgrade_message"));
												
											}

										} else {
											p.setLevel(p.getLevel()-config.getConfigurationSection("Curse_of_Binding").getInt("Cost_per_level"));
											e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.BINDING_CURSE,
													1);
											p.sendMessage("§a"+config.getConfigurationSection("Curse_of_Binding").getString("Upgrade_message"));
											
										}

									
									
								} else {
									p.closeInventory();
									p.sendMessage("§cError, not enough Xp!");
									return;
									
								}

							}
						

						}else {
							// With a non-armor item in slot 40, clicks on the filler panes, the
							// book, the barrier or slot 40 itself pass without a
							// message. Any other click closes the menu.
							if (e.getCurrentItem().getType() != Material.BLACK_STAINED_GLASS_PANE && e.getSlot() != 40 && e.getCurrentItem().getType() != Material.BOOK && e.getCurrentItem().getType() != Material.BARRIER) {
								// The click has already been cancelled above for any slot other
								// than 40, so closing the menu only ends the session. The item in
								// slot 40 is left unchanged.
								p.closeInventory();
								p.sendMessage("§cError, this enchanter is only for Armor!");
								return;
							}
							
						}
					
					}
					
				}
			}catch(Exception e1) {}
			
			}

			
			
		
	}
