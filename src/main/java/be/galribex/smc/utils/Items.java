/*
 * Builds a one-item stack of a material with the data value as durability, then writes the name
 * and lore back through setItemMeta, because Bukkit hands out a copy of the meta.
 */
package be.galribex.smc.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {

	public ItemStack createItem(Material type, int data, String name, List<String> lore) {
		ItemStack item = new ItemStack(type, 1, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
}
