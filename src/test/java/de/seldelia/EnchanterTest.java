/*
 * The class rule supplies an empty plugins folder, and startServer enables the plug-in once in the
 * shared static server. Each test then drives it through its own Player: open sets the level, runs
 * the command and puts an item into slot 40, while click fires one click event and reports the
 * cancel flag. The player's messages are collected in order so that tests can compare them.
 */
package de.seldelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.seldelia.main.Main;
import de.seldelia.utils.ItemChecker;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in from its plugin.yml as the server does, then acts as a player in its menus. */
public class EnchanterTest {
	/**
	 * As a class rule, the folder exists before startServer runs and is deleted after the last
	 * test.
	 */
	@ClassRule
	public static TemporaryFolder plugins = new TemporaryFolder();

	@BeforeClass
	public static void startServer() throws Exception {
		// plugin.yml and config.yml come from the test class path, and the data folder takes the
		// name from plugin.yml, which startWritesTheDefaultConfig expects to be Enchanter.
		Bukkit.getPluginManager().enablePlugin(JavaPluginLoader.loadPlugin(EnchanterTest.class.getClassLoader(), plugins.getRoot()));
	}

	/**
	 * JUnit builds a new instance for each test, so each test starts with an empty list and a new
	 * player at level 0 with no menu open. The enabled plug-in, its listeners and Main.plugin
	 * carry over between tests.
	 */
	final List<String> messages = new ArrayList<>();
	final Player player = new Player() {
		@Override
		public void sendMessage(String message) {
			messages.add(message);
		}
	};

	Inventory open(String kind, int level, Material item) {
		player.setLevel(level);
		Bukkit.dispatchCommand(player, "enchanter " + kind);
		Inventory menu = player.getOpenInventory().getTopInventory();
		menu.setItem(40, new ItemStack(item));
		return menu;
	}

	/** Clicks a slot of the menu and tells whether a listener cancelled the click. */
	boolean click(Inventory menu, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player, menu, slot);
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	public void startWritesTheDefaultConfig() {
		assertTrue(new File(plugins.getRoot(), "Enchanter/config.yml").isFile());
		assertEquals(5, Main.plugin.getConfig().getConfigurationSection("Unbreaking").getInt("Cost_per_level"));
	}

	/** Buys two levels through the button with this label and checks what they cost and gave. */
	void assertTwoLevelsSold(String kind, Material item, int slot, Enchantment enchantment, String label) {
		Inventory menu = open(kind, 30, item);
		assertEquals("§b" + label, menu.getItem(slot).getItemMeta().getDisplayName());
		// A buy click is cancelled too, so the button never leaves the menu.
		assertTrue(click(menu, slot));
		assertTrue(click(menu, slot));
		// A level of 2, not 1, shows that the second purchase raised the level the first one set.
		assertEquals(2, menu.getItem(40).getEnchantmentLevel(enchantment));
		// 30 - 20 = 10 levels are paid for two purchases, and this is the same for all three
		// enchantments tested.
		assertEquals(20, player.getLevel());
		assertEquals(List.of("§a" + label + " upgraded!", "§a" + label + " upgraded!"), messages);
	}

	@Test
	public void toolEnchantingSellsEfficiency() {
		assertTwoLevelsSold("tool", Material.DIAMOND_PICKAXE, 10, Enchantment.DIG_SPEED, "Efficiency");
	}

	@Test
	public void weaponEnchantingSellsSharpness() {
		assertTwoLevelsSold("weapon", Material.IRON_SWORD, 10, Enchantment.DAMAGE_ALL, "Sharpness");
	}

	@Test
	public void armorEnchantingSellsThorns() {
		// Thorns is label 12 counting from 0, so its slot is 10 + 12 + 12 / 7 * 2 = 24.
		assertTwoLevelsSold("armor", Material.LEATHER_BOOTS, 24, Enchantment.THORNS, "Thorns");
	}

	@Test
	public void notEnoughXpClosesTheMenuAndTakesNothing() {
		Inventory menu = open("tool", 4, Material.DIAMOND_PICKAXE);
		assertTrue(click(menu, 10));
		assertNull(player.getOpenInventory());
		assertEquals(4, player.getLevel());
		assertFalse(menu.getItem(40).containsEnchantment(Enchantment.DIG_SPEED));
		assertEquals(List.of("§cError, not enough Xp!"), messages);
	}

	@Test
	public void levelsStopAtStages() {
		// Silk Touch has Stages 1: the first level is sold, the second is refused.
		Inventory tool = open("tool", 30, Material.GOLDEN_AXE);
		click(tool, 11);
		click(tool, 11);
		assertEquals(1, tool.getItem(40).getEnchantmentLevel(Enchantment.SILK_TOUCH));
		// 30 - 25 shows that the one Silk Touch level cost 5 and that the refused second click
		// took nothing.
		assertEquals(25, player.getLevel());
		assertNull(player.getOpenInventory());
		// Sharpness and Protection have Stages 5: level 5 is refused.
		Inventory weapon = open("weapon", 100, Material.GOLDEN_SWORD);
		Inventory armor = open("armor", 100, Material.DIAMOND_CHESTPLATE);
		// Opening the armor menu replaces the open menu, but click hands each menu to the
		// listeners itself. On each menu five clicks sell and the sixth is refused: 100 - 50 = 50
		// levels pay for the ten levels bought, and the last message is the armor menu's refusal.
		for (int i = 0; i < 6; i++) {
			click(weapon, 10);
			click(armor, 10);
		}
		assertEquals(5, weapon.getItem(40).getEnchantmentLevel(Enchantment.DAMAGE_ALL));
		assertEquals(5, armor.getItem(40).getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
		assertEquals(50, player.getLevel());
		assertEquals("§cError, this item is actually on the highest available Stage!", messages.get(messages.size() - 1));
	}

	@Test
	public void eachMenuRefusesItemsOfAnotherKind() {
		Inventory tool = open("tool", 30, Material.DIAMOND_SWORD);
		assertTrue(click(tool, 0));
		// Clicks on a filler pane and on slot 40 send nothing, and only the click on slot 40 is
		// left uncancelled.
		assertFalse(click(tool, 40));
		assertTrue(messages.isEmpty());
		// Only a button click checks the item's group, and the refusal closes the menu without
		// charging.
		assertTrue(click(tool, 10));
		assertNull(player.getOpenInventory());
		assertTrue(click(open("weapon", 30, Material.DIAMOND_PICKAXE), 10));
		assertTrue(click(open("armor", 30, Material.DIAMOND_SWORD), 10));
		assertEquals(30, player.getLevel());
		assertEquals(List.of("§cError, this enchanter is only for Tools!", "§cError, this enchanter is only for Weapons!",
				"§cError, this enchanter is only for Armor!"), messages);
	}

	@Test
	public void onlySlot40CanBeTakenFromTheMenu() {
		Inventory menu = open("weapon", 30, Material.STONE_SWORD);
		assertTrue(click(menu, 0));
		assertFalse(click(menu, 40));
		// With slot 40 empty, a button click is cancelled and does nothing else: no charge, no
		// message, and the menu stays open.
		menu.setItem(40, null);
		assertTrue(click(menu, 10));
		assertEquals(30, player.getLevel());
		assertTrue(messages.isEmpty());
		assertEquals(menu, player.getOpenInventory().getTopInventory());
	}

	@Test
	public void aBadArgumentShowsTheUsage() {
		// No argument and an unknown argument both make the executor return false, so the usage
		// from plugin.yml is sent once per line.
		Bukkit.dispatchCommand(player, "enchanter");
		Bukkit.dispatchCommand(player, "enchanter boots");
		assertNull(player.getOpenInventory());
		assertEquals(List.of("/enchanter <tool|weapon|armor>", "/enchanter <tool|weapon|armor>"), messages);
	}

	@Test
	public void itemCheckerSortsByMaterial() {
		for (Material tool : new Material[] {Material.WOODEN_PICKAXE, Material.STONE_AXE, Material.IRON_SHOVEL, Material.DIAMOND_HOE}) {
			assertTrue(ItemChecker.checkforTools(new ItemStack(tool)));
			assertFalse(ItemChecker.checkforWeapon(new ItemStack(tool)));
		}
		for (Material armor : new Material[] {Material.TURTLE_HELMET, Material.CHAINMAIL_CHESTPLATE, Material.GOLDEN_LEGGINGS, Material.IRON_BOOTS}) {
			assertTrue(ItemChecker.checkforArmor(new ItemStack(armor)));
			assertFalse(ItemChecker.checkforTools(new ItemStack(armor)));
		}
		ItemStack bow = new ItemStack(Material.BOW);
		assertFalse(ItemChecker.checkforTools(bow) || ItemChecker.checkforWeapon(bow) || ItemChecker.checkforArmor(bow));
		ItemStack sword = new ItemStack(Material.WOODEN_SWORD);
		assertTrue(ItemChecker.checkforWeapon(sword) && !ItemChecker.checkforTools(sword) && !ItemChecker.checkforArmor(sword));
	}
}
