/*
 * Handles the givekey subcommand: after the permission, key id and online-target checks, it builds
 * a key item from the config string at keys.<id>.item, sets its stack size, adds it to the
 * target's inventory and messages both players.
 */
package be.galribex.smc.commands;

import be.galribex.smc.Main;
import be.galribex.smc.misc.Permissions;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ArgGiveKey {

	public boolean run(Player player, String[] args){
		if (Permissions.has(player, Permissions.GIVE_KEY)) {
			Player target = Bukkit.getPlayer(args[1]);
			String keyId = args[2];
			if (!Main.ins.getConfig().contains("keys."+keyId+".name")) {
				player.sendMessage(Main.texts.error_id);
				return false;
			} else if (target == null || target != null && !target.isOnline()) {
				player.sendMessage(Main.texts.error_player);
				return false;
			} else {				
				// The item string holds three space-separated parts: material name, data value and
				// amount, where the amount is either a plain number or random(min,max).
				String brut = Main.ins.getConfig().getString("keys."+keyId+".item");
				Material type = Material.getMaterial(brut.split(" ")[0]);
				int data = Integer.parseInt(brut.split(" ")[1]);
				ItemStack keyItem = Main.ins.items.createItem(type, data, Main.texts.getColoredString("keys."+keyId+".name"), Main.texts.getColoredStringList("keys."+keyId+".lore"));
				String brutAmount = brut.split(" ")[2];
				int amount = 0;
				// Example: random(2,5) becomes "2,5", so min is 2 and max is 5; each draw lies in
				// 1..5 and is retried up to 200 times until it is at least 2, keeping the last
				// draw if none qualifies.
				if (brutAmount.contains("random")) {
					brutAmount = brutAmount.replace("random(", "").replace(")", "");
					int min = Integer.parseInt(brutAmount.split(",")[0]);
					int max = Integer.parseInt(brutAmount.split(",")[1]);
					Random random = new Random();
					for (int i=0 ; i < 200 ; i++) {
						amount = random.nextInt(max)+1;
						if (amount >= min)
							break;
					}
				} else {
					amount = Integer.parseInt(brutAmount);
				}
				keyItem.setAmount(amount);
				target.getInventory().addItem(keyItem);
				target.updateInventory();
				String keyName = Main.texts.getColoredString("keys."+keyId+".name");
				player.sendMessage(Main.texts.successfull_give_key.replace("[NAME]", keyName).replace("[PLAYER]", target.getName()));
				target.sendMessage(Main.texts.receive_key.replace("[NAME]", keyName));
				return true;
			}
		} else {
			player.sendMessage(Main.texts.error_permission);
			return false;
		}
	}
}
