/*
 * Handles the create subcommand: when the player has the create permission and the config defines
 * a name for chest id args[1], the player is mapped to that id in definers.
 */
package be.galribex.smc.commands;

import be.galribex.smc.Main;
import be.galribex.smc.misc.Permissions;

import org.bukkit.entity.Player;

public class ArgChestCreate {
	public boolean run(Player player, String[] args){
		if (Permissions.has(player, Permissions.CREATE)) {
			// args[1] is present because the dispatcher routes here only with exactly two
			// arguments.
			String id = args[1];
			if (Main.ins.getConfig().contains("chests."+id+".settings.name")) {
				Main.ins.definers.put(player, id);
				player.sendMessage(Main.texts.create);
			} else {
				player.sendMessage(Main.texts.error_id);
			}
			return true;
		} else {
			player.sendMessage(Main.texts.error_permission);
			return false;
		}
	}
}
