/*
 * Holds the plugin's permission node strings, and has simply forwards a check to the player's
 * hasPermission.
 */
package be.galribex.smc.misc;

import org.bukkit.entity.Player;

public class Permissions {

	public static final String CREATE = "survivalmysterychests.create";

	public static final String GIVE_KEY = "survivalmysterychests.givekey";

	public static final String RELOAD = "survivalmysterychests.reload";

	public static final String UPDATE = "survivalmysterychests.update";

	public static boolean has(Player player, String permission) {
		return player.hasPermission(permission);
	}
}
