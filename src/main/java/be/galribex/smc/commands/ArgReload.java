/*
 * Handles the reload subcommand for permitted players: it reloads the plugin config, then empties
 * the inventory manager's item collection and refills it through loadItems, reporting progress to
 * the player.
 */
package be.galribex.smc.commands;

import be.galribex.smc.Main;
import be.galribex.smc.misc.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ArgReload {
	public boolean run(Player player, String[] args){
		if (Permissions.has(player, Permissions.RELOAD)) {
			player.sendMessage("§bReloading configuration...");
			// The plugin instance is looked up by its registered name and cast to Main.
			Main plugin = (Main) Bukkit.getServer().getPluginManager().getPlugin("SurvivalMysteryChests");
			plugin.reloadConfig();
			player.sendMessage("§bConfiguration reloaded.");
				
			player.sendMessage("§bReloading items...");
			Main.ins.inventoryManager.items.clear();
			Main.ins.inventoryManager.loadItems(player);
			
			return true;
		} else {
			player.sendMessage(Main.texts.error_permission);
			return false;
		}
	}
}
