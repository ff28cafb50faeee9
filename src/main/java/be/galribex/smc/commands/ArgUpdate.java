/*
 * Handles the update subcommand: after a permission check it compares the text returned by
 * Web.check with the plugin's own version, reports an unreachable site or an up-to-date plugin,
 * and otherwise schedules Web.download and tells the player how to finish.
 */
package be.galribex.smc.commands;

import be.galribex.smc.Main;
import be.galribex.smc.misc.Permissions;
import be.galribex.smc.utils.Web;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ArgUpdate {

	public boolean run(final Player player, final String[] args) {
		if (Permissions.has(player, Permissions.UPDATE)) {
			String reponse = Web.check();
			String version = Main.ins.getDescription().getVersion();
			// The literal "failed" marks an unreachable site, so it is tested before the version
			// comparison.
			if (reponse.equals("failed")) {
				player.sendMessage("§cThe server cannot contact the website.");
				return false;
			}
			if (reponse.equals(version)) {
				player.sendMessage("§6§lUMB §f» §7UMB is up to date !");
				return true;
			}
			// Only the text before the first colon is shown, so a reply of "2.1:x" shows "2.1".
			player.sendMessage("§6§lUMB §f» §7Found a new version : §a" + reponse.split(":")[0]);
			player.sendMessage("§6§lUMB §f» §7Downloading...");
			new BukkitRunnable() {
				@Override
				public void run() {
					if (!Web.download()) {
						player.sendMessage("§cThe server cannot download the file.");
						return;
					}
					player.sendMessage("§6§lUMB §f» §7Download complete.");
					player.sendMessage("§6§lUMB §f» §7To finish the update, delete the old jar file and restart your server.");
				}
			}.runTaskLater(Main.ins, 5);
			return false;
		}
		player.sendMessage(Main.texts.error_permission);
		return false;
	}

}
