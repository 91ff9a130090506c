/*
 * Runs a click-driven weapon enchanting menu: every click inside an inventory with the enchanting
 * title is cancelled unless it lands on slot 40, where the player places the weapon. When
 * ItemChecker accepts that item, clicking a button whose display name matches one of ten
 * enchantment labels charges experience levels and raises that enchantment by one. The cost, stage
 * cap and success text for each enchantment are read from the plugin config. When the item is not
 * accepted, clicks on most items close the menu with an error, and any exception thrown along the
 * way is caught and dropped.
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
 * Keeps no per-player state; its only field is the shared config, so one instance can serve every
 * open menu at once.
 */
public class WeaponEnchanter
implements Listener {
    /**
     * Taken from Main.plugin once, when the listener is constructed, so Main.plugin must already
     * be set by then. Each branch looks up a section named after its enchantment, such as
     * Sharpness or Bane_of_Arthropods, and reads Cost_per_level, Stages and Upgrade_message from
     * it on every click.
     */
    FileConfiguration config = Main.plugin.getConfig();

    /**
     * Receives every inventory click, not just clicks in this menu, so the title checks below are
     * what leave other inventories alone.
     */
    @EventHandler
    public void onTryToEnchant(InventoryClickEvent e) {
        // Anything thrown inside ends the handler silently through the empty catch at the end.
        // This covers a null clicked inventory, an empty clicked slot whose item or meta is null,
        // and a missing config section. Whatever was done before the throw, such as cancelling the
        // click, stays in effect.
        try {
            // getWhoClicked returns a HumanEntity; if it is not a Player the cast throws and the
            // catch ends handling before anything is cancelled.
            Player p = (Player)e.getWhoClicked();
            // Only slot 40 may be changed by the player; every other click in the menu is cancelled.
            if (e.getClickedInventory().getName().equalsIgnoreCase("\u00a75Weapon-enchanting") && e.getSlot() != 40) e.setCancelled(true);
            // Slot 40 holds the item to be enchanted
            if (!e.getClickedInventory().getName().equalsIgnoreCase("\u00a75Weapon-enchanting") || e.getClickedInventory().getItem(40) == null) return;
            // Buttons are told apart by display name only, compared ignoring case. Their material
            // is not checked. A click that matches no label falls through every branch below.
            if (ItemChecker.checkforWeapon(e.getClickedInventory().getItem(40))) {
                // Sharpness button. Labels are compared including their leading color code, so a
                // button with another color prefix never matches. The cancel here repeats the
                // menu-wide cancel above and keeps the button in place.
                if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\u00a7bSharpness")) {
                    e.setCancelled(true);
                    // The charge compares against the player's level count, not raw experience
                    // points, and uses >=, so a player at exactly the cost may buy and ends at
                    // level 0.
                    if (p.getLevel() >= this.config.getConfigurationSection("Sharpness").getInt("Cost_per_level")) {
                        // An item without the enchantment takes the else branch below and gets
                        // level 1; only an item that already has it is compared with Stages.
                        if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.DAMAGE_ALL)) {
                            // Worked example with Cost_per_level 5 and Stages 3: a player at level
                            // 12 clicking with Sharpness 2 on the item passes both checks, drops
                            // to level 7, and the item gets Sharpness 3. On the next click 3 < 3
                            // fails and the menu closes instead.
                            if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.DAMAGE_ALL) < this.config.getConfigurationSection("Sharpness").getInt("Stages")) {
                                // Levels are taken before the enchantment is written. The cost is
                                // read from the config again rather than reused from the check
                                // above, and both reads go to the same section within one call.
                                p.setLevel(p.getLevel() - this.config.getConfigurationSection("Sharpness").getInt("Cost_per_level"));
                                // Level already on the item; it is unboxed when one is added
                                // below.
                                Integer current_sharpness = e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.DAMAGE_ALL);
                                // addUnsafeEnchantment skips Bukkit's level and item-type limits,
                                // so the Stages value from the config, not the vanilla maximum,
                                // sets how high the level can go.
                                e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DAMAGE_ALL, current_sharpness + 1);
                                // The configured text is shown after a fixed color prefix.
                                p.sendMessage("§a" + this.config.getConfigurationSection("Sharpness").getString("Upgrade_message"));
                            } else {
                                // The cap is reached: the menu closes and no levels are taken on
                                // this path.
                                p.closeInventory();
                                p.sendMessage("§cError, this item is actually on the highest available Stage!");
                            }
                        } else {
                            // First purchase of this enchantment: levels are taken and level 1 is
                            // set. This path has no Stages comparison, only the XP check above.
                            p.setLevel(p.getLevel() - this.config.getConfigurationSection("Sharpness").getInt("Cost_per_level"));
                            e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
                            p.sendMessage("§a" + this.config.getConfigurationSection("Sharpness").getString("Upgrade_message"));
                        }
                    } else {
                        // Not enough levels: the menu closes and neither the player's levels nor
                        // the item change.
                        p.closeInventory();
                        p.sendMessage("§cError, not enough Xp!");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\u00a7bSmite")) {
                    e.setCancelled(true);
                    if (p.getLevel() >= this.config.getConfigurationSection("Smite").getInt("Cost_per_level")) {
                        if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.DAMAGE_UNDEAD)) {
                            // Same cap check as Sharpness: the item's Smite level must be strictly
                            // below Stages for the upgrade to go through.
                            if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD) < this.config.getConfigurationSection("Smite").getInt("Stages")) {
                                p.setLevel(p.getLevel() - this.config.getConfigurationSection("Smite").getInt("Cost_per_level"));
                                Integer current_smite = e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD);
                                e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, current_smite + 1);
                                p.sendMessage("§a" + this.config.getConfigurationSection("Smite").getString("Upgrade_message"));
                            } else {
                                p.closeInventory();
                                p.sendMessage("§cError, this item is actually on the highest available Stage!");
                            }
                        } else {
                            p.setLevel(p.getLevel() - this.config.getConfigurationSection("Smite").getInt("Cost_per_level"));
                            e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, 1);
                            p.sendMessage("§a" + this.config.getConfigurationSection("Smite").getString("Upgrade_message"));
                        }
                    } else {
                        p.closeInventory();
                        p.sendMessage("§cError, not enough Xp!");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\u00a7bBane of Arthropods")) {
                    e.setCancelled(true);
                    if (p.getLevel() >= this.config.getConfigurationSection("Bane_of_Arthropods").getInt("Cost_per_level")) {
                        if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) {
                            if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS) < this.config.getConfigurationSection("Bane_of_Arthropods").getInt("Stages")) {
                                p.setLevel(p.getLevel() - this.config.getConfigurationSection("Bane_of_Arthropods").getInt("Cost_per_level"));
                                Integer current_arthropods = e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS);
                                e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DAMAGE_ARTHROPODS, current_arthropods + 1);
                                p.sendMessage("§a" + this.config.getConfigurationSection("Bane_of_Arthropods").getString("Upgrade_message"));
                            } else {
                                p.closeInventory();
                                p.sendMessage("§cError, this item is actually on the highest available Stage!");
                            }
                        } else {
                            p.setLevel(p.getLevel() - this.config.getConfigurationSection("Bane_of_Arthropods").getInt("Cost_per_level"));
                            e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DAMAGE_ARTHROPODS, 1);
                            p.sendMessage("§a" + this.config.getConfigurationSection("Bane_of_Arthropods").getString("Upgrade_message"));
                        }
                    } else {
                        p.closeInventory();
                        p.sendMessage("§cError, not enough Xp!");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\u00a7bKnockback")) {
                    e.setCancelled(true);
                    if (p.getLevel() >= this.config.getConfigurationSection("Knockback").getInt("Cost_per_level")) {
                        if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.KNOCKBACK)) {
                            if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.KNOCKBACK) < this.config.getConfigurationSection("Knockback").getInt("Stages")) {
                                p.setLevel(p.getLevel() - this.config.getConfigurationSection("Knockback").getInt("Cost_per_level"));
                                Integer current_knockback = e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.KNOCKBACK);
                                e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.KNOCKBACK, current_knockback + 1);
                                p.sendMessage("§a" + this.config.getConfigurationSection("Knockback").getString("Upgrade_message"));
                            } else {
                                p.closeInventory();
                                p.sendMessage("§cError, this item is actually on the highest available Stage!");
                            }
                        } else {
                            p.setLevel(p.getLevel() - this.config.getConfigurationSection("Knockback").getInt("Cost_per_level"));
                            e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
                            p.sendMessage("§a" + this.config.getConfigurationSection("Knockback").getString("Upgrade_message"));
                        }
                    } else {
                        p.closeInventory();
                        p.sendMessage("§cError, not enough Xp!");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\u00a7bFire Aspect")) {
                    e.setCancelled(true);
                    if (p.getLevel() >= this.config.getConfigurationSection("Fire_Aspect").getInt("Cost_per_level")) {
                        if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.FIRE_ASPECT)) {
                            if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.FIRE_ASPECT) < this.config.getConfigurationSection("Fire_Aspect").getInt("Stages")) {
                                p.setLevel(p.getLevel() - this.config.getConfigurationSection("Fire_Aspect").getInt("Cost_per_level"));
                                Integer current_aspect = e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.FIRE_ASPECT);
                                e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.FIRE_ASPECT, current_aspect + 1);
                                p.sendMessage("§a" + this.config.getConfigurationSection("Fire_Aspect").getString("Upgrade_message"));
                            } else {
                                p.closeInventory();
                                p.sendMessage("§cError, this item is actually on the highest available Stage!");
                            }
                        } else {
                            p.setLevel(p.getLevel() - this.config.getConfigurationSection("Fire_Aspect").getInt("Cost_per_level"));
                            e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1);
                            p.sendMessage("§a" + this.config.getConfigurationSection("Fire_Aspect").getString("Upgrade_message"));
                        }
                    } else {
                        p.closeInventory();
                        p.sendMessage("§cError, not enough Xp!");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\u00a7bLooting")) {
                    e.setCancelled(true);
                    if (p.getLevel() >= this.config.getConfigurationSection("Looting").getInt("Cost_per_level")) {
                        if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) {
                            if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS) < this.config.getConfigurationSection("Looting").getInt("Stages")) {
                                p.setLevel(p.getLevel() - this.config.getConfigurationSection("Looting").getInt("Cost_per_level"));
                                Integer current_loot = e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS);
                                e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.LOOT_BONUS_MOBS, current_loot + 1);
                                p.sendMessage("§a" + this.config.getConfigurationSection("Looting").getString("Upgrade_message"));
                            } else {
                                p.closeInventory();
                                p.sendMessage("§cError, this item is actually on the highest available Stage!");
                            }
                        } else {
                            p.setLevel(p.getLevel() - this.config.getConfigurationSection("Looting").getInt("Cost_per_level"));
                            e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.LOOT_BONUS_MOBS, 1);
                            p.sendMessage("§a" + this.config.getConfigurationSection("Looting").getString("Upgrade_message"));
                        }
                    } else {
                        p.closeInventory();
                        p.sendMessage("§cError, not enough Xp!");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\u00a7bSweeping Edge")) {
                    e.setCancelled(true);
                    if (p.getLevel() >= this.config.getConfigurationSection("Sweeping_Edge").getInt("Cost_per_level")) {
                        if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.SWEEPING_EDGE)) {
                            if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.SWEEPING_EDGE) < this.config.getConfigurationSection("Sweeping_Edge").getInt("Stages")) {
                                p.setLevel(p.getLevel() - this.config.getConfigurationSection("Sweeping_Edge").getInt("Cost_per_level"));
                                Integer current_sweeping = e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.SWEEPING_EDGE);
                                e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.SWEEPING_EDGE, current_sweeping + 1);
                                p.sendMessage("§a" + this.config.getConfigurationSection("Sweeping_Edge").getString("Upgrade_message"));
                            } else {
                                p.closeInventory();
                                p.sendMessage("§cError, this item is actually on the highest available Stage!");
                            }
                        } else {
                            p.setLevel(p.getLevel() - this.config.getConfigurationSection("Sweeping_Edge").getInt("Cost_per_level"));
                            e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.SWEEPING_EDGE, 1);
                            p.sendMessage("§a" + this.config.getConfigurationSection("Sweeping_Edge").getString("Upgrade_message"));
                        }
                    } else {
                        p.closeInventory();
                        p.sendMessage("§cError, not enough Xp!");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\u00a7bMending")) {
                    e.setCancelled(true);
                    if (p.getLevel() >= this.config.getConfigurationSection("Mending").getInt("Cost_per_level")) {
                        if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.MENDING)) {
                            if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.MENDING) < this.config.getConfigurationSection("Mending").getInt("Stages")) {
                                p.setLevel(p.getLevel() - this.config.getConfigurationSection("Mending").getInt("Cost_per_level"));
                                Integer current_mending = e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.MENDING);
                                e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.MENDING, current_mending + 1);
                                p.sendMessage("§a" + this.config.getConfigurationSection("Mending").getString("Upgrade_message"));
                            } else {
                                p.closeInventory();
                                p.sendMessage("§cError, this item is actually on the highest available Stage!");
                            }
                        } else {
                            p.setLevel(p.getLevel() - this.config.getConfigurationSection("Mending").getInt("Cost_per_level"));
                            e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.MENDING, 1);
                            p.sendMessage("§a" + this.config.getConfigurationSection("Mending").getString("Upgrade_message"));
                        }
                    } else {
                        p.closeInventory();
                        p.sendMessage("§cError, not enough Xp!");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\u00a7bCurse of Vanishing")) {
                    e.setCancelled(true);
                    if (p.getLevel() >= this.config.getConfigurationSection("Curse_of_Vanishing").getInt("Cost_per_level")) {
                        if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.VANISHING_CURSE)) {
                            if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.VANISHING_CURSE) < this.config.getConfigurationSection("Curse_of_Vanishing").getInt("Stages")) {
                                p.setLevel(p.getLevel() - this.config.getConfigurationSection("Curse_of_Vanishing").getInt("Cost_per_level"));
                                Integer current_vanishing = e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.VANISHING_CURSE);
                                e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.VANISHING_CURSE, current_vanishing + 1);
                                p.sendMessage("§a" + this.config.getConfigurationSection("Curse_of_Vanishing").getString("Upgrade_message"));
                            } else {
                                p.closeInventory();
                                p.sendMessage("§cError, this item is actually on the highest available Stage!");
                            }
                        } else {
                            p.setLevel(p.getLevel() - this.config.getConfigurationSection("Curse_of_Vanishing").getInt("Cost_per_level"));
                            e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.VANISHING_CURSE, 1);
                            p.sendMessage("§a" + this.config.getConfigurationSection("Curse_of_Vanishing").getString("Upgrade_message"));
                        }
                    } else {
                        p.closeInventory();
                        p.sendMessage("§cError, not enough Xp!");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("\u00a7bUnbreaking")) {
                    e.setCancelled(true);
                    if (p.getLevel() >= this.config.getConfigurationSection("Unbreaking").getInt("Cost_per_level")) {
                        if (e.getClickedInventory().getItem(40).containsEnchantment(Enchantment.DURABILITY)) {
                            if (e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.DURABILITY) < this.config.getConfigurationSection("Unbreaking").getInt("Stages")) {
                                p.setLevel(p.getLevel() - this.config.getConfigurationSection("Unbreaking").getInt("Cost_per_level"));
                                Integer current_unbreaking = e.getClickedInventory().getItem(40).getEnchantmentLevel(Enchantment.DURABILITY);
                                e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DURABILITY, current_unbreaking + 1);
                                p.sendMessage("§a" + this.config.getConfigurationSection("Unbreaking").getString("Upgrade_message"));
                            } else {
                                p.closeInventory();
                                p.sendMessage("§cError, this item is actually on the highest available Stage!");
                            }
                        } else {
                            p.setLevel(p.getLevel() - this.config.getConfigurationSection("Unbreaking").getInt("Cost_per_level"));
                            e.getClickedInventory().getItem(40).addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                            p.sendMessage("§a" + this.config.getConfigurationSection("Unbreaking").getString("Upgrade_message"));
                        }
                    } else {
                        p.closeInventory();
                        p.sendMessage("§cError, not enough Xp!");
                    }
                }
            } else if (e.getCurrentItem().getType() != Material.BLACK_STAINED_GLASS_PANE && e.getSlot() != 40 && e.getCurrentItem().getType() != Material.BOOK && e.getCurrentItem().getType() != Material.BARRIER) {
                // Closing the menu takes the player out of it before the error is sent to chat.
                p.closeInventory();
                p.sendMessage("§cError, this enchanter is only for Weapons!");
            }
        }
        catch (Exception exception) {}
    }
}
