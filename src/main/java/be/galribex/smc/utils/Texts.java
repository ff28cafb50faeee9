/*
 * Supplies chat text for the plugin: fixed messages with a "MysteryChests" prefix, messages read
 * from the plugin config, and a help menu. Config-backed fields are set by field initializers when
 * an instance is built, converting '&' to the '§' color marker. Later config changes aren't seen
 * by an existing instance.
 */
package be.galribex.smc.utils;

import be.galribex.smc.Main;

import java.util.List;

import org.bukkit.entity.Player;

public class Texts {

	public String getColoredString(String path) {
		String string = Main.ins.getConfig().getString(path);
		if (string == null) return null;
		// Every '&' is replaced, e.g. "&aHi" becomes "§aHi".
		return string.replace("&", "§");
	}

	/**
	 * Rewrites the config's list in place by index and returns that same list.
	 */
	public List<String> getColoredStringList(String path) {
		List<String> list = Main.ins.getConfig().getStringList(path);
		if (list == null) return null;
		int i = 0;
		for (String str : list) {
			list.set(i, str.replace("&", "§"));
			i++;
		}
		return list;
	}

	public final String create = "§6§lMysteryChests §f» §7Right-click on the block that you want !";

	public final String successfull_create = "§6§lMysteryChests §f» §7The chest was successfully created !";

	/**
	 * "[NAME]" and "[PLAYER]" stay as literal tokens in this text.
	 */
	public final String successfull_give_key = "§6§lMysteryChests §f» §7You gived §a[NAME] §7to §a[PLAYER] §7!";

	public final String error_id = "§6§lMysteryChests §f» §cInvalid ID !";

	public final String error_player = "§6§lMysteryChests §f» §cInvalid player !";

	public final String error_already_registered = "§6§lMysteryChests §f» §cThis chest is already registered !";

	/**
	 * Runs getColoredString during construction. It is null when the path is absent from the
	 * config.
	 */
	public final String chest_pay = getColoredString("msg.chest.pay");

	public final String chest_price = getColoredString("msg.chest.price");

	public final String chest_delay = getColoredString("msg.chest.delay");

	public final String receive_key = getColoredString("msg.key.receive");

	public final String error_console = "§6§lMysteryChests §f» §cYou must be a player to perform this command !";

	public final String error_permission = getColoredString("msg.error.permission");

	public final String error_command = "§6§lMysteryChests §f» §cInvalid arguments !";

	/**
	 * Lists only the create and givekey subcommands, framed by strikethrough separator lines.
	 */
	public void showHelp(Player player) {
		player.sendMessage("§7§m+---------------------------------------------------+");
		player.sendMessage("");
		player.sendMessage("§6§lSurvivalMysteryChests");
		player.sendMessage("");
		player.sendMessage("§a/smc create [chest id] §f» §7Create a new chest !");
		player.sendMessage("§a/smc givekey [player] [key id] §f» §7Give a key to a player !");
		player.sendMessage("");
		player.sendMessage("§7§m+---------------------------------------------------+");
	}
}
