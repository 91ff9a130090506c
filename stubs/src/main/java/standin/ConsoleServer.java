// Stand-in for a Minecraft server: it loads the plug-ins in plugins/ and lets one player, typed on
// standard input, use commands and click the slots of a menu. No world, network or game client.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class ConsoleServer {

	public static void main(String[] args) throws Exception {
		File pluginsFolder = new File("plugins");
		File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		if (jars == null) {
			jars = new File[0];
		}
		Arrays.sort(jars);
		for (File jar : jars) {
			ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleServer.class.getClassLoader());
			JavaPlugin plugin = JavaPluginLoader.loadPlugin(loader, pluginsFolder);
			Bukkit.getPluginManager().enablePlugin(plugin);
			say("Enabled " + plugin.getName());
		}
		Player player = new Player() {
			@Override
			public void sendMessage(String message) {
				say(message);
			}

			@Override
			public InventoryView openInventory(Inventory inventory) {
				say("Opened " + inventory.getName());
				return super.openInventory(inventory);
			}

			@Override
			public void closeInventory() {
				if (getOpenInventory() != null) {
					say("Closed " + getOpenInventory().getTopInventory().getName());
				}
				super.closeInventory();
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// stop ends the loop like a server's stop command, but no plug-in is disabled.
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if (!line.isBlank()) {
				act(player, line.trim());
			}
		}
	}

	/** Prints a line as a console shows it, without the colour codes. */
	static void say(String text) {
		System.out.println(text.replaceAll("§.", ""));
	}

	static void act(Player player, String line) {
		String[] words = line.split("\\s+");
		try {
			if (line.startsWith("/")) {
				if (!Bukkit.dispatchCommand(player, line.substring(1))) {
					say("Unknown command: " + words[0]);
				}
			} else if (words[0].equals("level")) {
				if (words.length > 1) {
					player.setLevel(Integer.parseInt(words[1]));
				}
				say("Level " + player.getLevel());
			} else if (!Arrays.asList("put", "click", "look").contains(words[0]) || words.length < (words[0].equals("put") ? 3 : 2)) {
				say("Unknown line: " + line);
			} else if (player.getOpenInventory() == null) {
				say("No menu is open");
			} else {
				Inventory menu = player.getOpenInventory().getTopInventory();
				int slot = Integer.parseInt(words[1]);
				if (slot < 0 || slot >= menu.getSize()) {
					say("No slot " + slot + " in this menu");
				} else if (words[0].equals("put")) {
					// put fills a slot directly without firing a click event, unlike a player
					// placing an item on a server.
					menu.setItem(slot, new ItemStack(Material.valueOf(words[2].toUpperCase())));
				} else if (words[0].equals("look")) {
					say(describe(menu.getItem(slot)));
				} else {
					InventoryClickEvent event = new InventoryClickEvent(player, menu, slot);
					Bukkit.getPluginManager().callEvent(event);
					// A server moves the item of an uncancelled click to the player's cursor,
					// while here it is only printed and cleared from the slot.
					if (!event.isCancelled() && menu.getItem(slot) != null) {
						say("Taken into the hand: " + describe(menu.getItem(slot)));
						menu.setItem(slot, null);
					}
				}
			}
		} catch (IllegalArgumentException e) {
			say("No such number or Material: " + line);
		}
	}

	static String describe(ItemStack item) {
		if (item == null) {
			return "empty";
		}
		String name = item.getItemMeta().getDisplayName();
		return item.getType() + (name == null ? "" : " \"" + name + "\"") + " " + item.getEnchantments();
	}
}
