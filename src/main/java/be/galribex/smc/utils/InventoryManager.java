/*
 * Builds the item list of every chest from config.yml. For each ID under chests, each entry of its
 * items section is read as a space-separated "MATERIAL data amount" string plus a coloured name
 * and lore, then made into an ItemStack through Items.createItem. The finished list is stored
 * under the ID, and progress goes to the given player or, without one, to the console.
 */
package be.galribex.smc.utils;

import be.galribex.smc.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryManager {

	// Chest ID -> its items. Without a player, loadItems tells the console.
	public HashMap<String, List<ItemStack>> items = new HashMap<String, List<ItemStack>>();

	public void loadItems(Player player) {
		CommandSender sender = player == null ? Bukkit.getConsoleSender() : player;
		for (String id : Main.ins.getConfig().getConfigurationSection("chests").getKeys(false)) {
			List<ItemStack> chestItems = new ArrayList<ItemStack>();
			String loaded = "§bChest " + id + ":";
			for (String entry : Main.ins.getConfig().getConfigurationSection("chests."+id+".items").getKeys(false)) {
				String path = "chests."+id+".items."+entry;
				// Example: "IRON_INGOT 0 8" splits into IRON_INGOT, then 0, passed to createItem
				// as durability, then 8 as the stack amount; fewer than three parts fails here.
				String[] brut = Main.ins.getConfig().getString(path+".item").split(" ");
				Material type = Material.getMaterial(brut[0]);
				// An unknown material skips only this entry; the rest of the chest still loads.
				if (type == null) {
					sender.sendMessage("§cUnknown material " + brut[0] + " in " + path);
					continue;
				}
				ItemStack item = Main.ins.items.createItem(type, Integer.parseInt(brut[1]), Main.texts.getColoredString(path+".name"), Main.texts.getColoredStringList(path+".lore"));
				// createItem always builds a one-item stack, so the amount from the config is
				// applied afterwards.
				item.setAmount(Integer.parseInt(brut[2]));
				chestItems.add(item);
				// Builds the summary, for example "§bChest common: 9 EMERALD 16 COAL".
				loaded += " " + brut[2] + " " + type;
			}
			items.put(id, chestItems);
			sender.sendMessage(loaded);
		}
		sender.sendMessage("§bItems reloaded.");
	}
}
