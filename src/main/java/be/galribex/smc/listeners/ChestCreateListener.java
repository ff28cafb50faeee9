/*
 * Binds a clicked block to a chest ID. A right-click on a block by a player with a pending entry
 * in Main.ins.definers stores that ID under a path built from the world and coordinates, unless
 * the path is already taken, and the pending entry is dropped in both cases.
 */
package be.galribex.smc.listeners;

import be.galribex.smc.Main;
import be.galribex.smc.misc.Database;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ChestCreateListener implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK || !Main.ins.definers.containsKey(player)) return;
		Block block = event.getClickedBlock();
		// Example: the block at 10, 64, -5 in world "world" gives chests.world_10_64_-5.
		String path = "chests." + block.getWorld().getName() + "_" + block.getX() + "_" + block.getY() + "_" + block.getZ();
		if (Database.contains(path)) {
			player.sendMessage(Main.texts.error_already_registered);
		} else {
			Database.set(path, Main.ins.definers.get(player));
			player.sendMessage(Main.texts.successfull_create);
		}
		Main.ins.definers.remove(player);
	}
}
