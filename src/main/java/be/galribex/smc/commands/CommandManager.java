/*
 * Dispatches the plugin's command for players only: console senders get an error, then the first
 * argument and the exact argument count pick a subcommand handler, and with no arguments the help
 * text is shown.
 */
package be.galribex.smc.commands;

import be.galribex.smc.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings("deprecation")
public class CommandManager implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Main.texts.error_console);
			return false;
		}
		
		Player player = (Player) sender;
		
		if (cmd.getName().equalsIgnoreCase("survivalmysterychests") || cmd.getName().equalsIgnoreCase("smc")) {
			// Each branch checks the exact argument count first, so handlers can read args[1] and
			// args[2] without going out of bounds.
			if (args.length == 1 && args[0].equalsIgnoreCase("update")) {
				// Without this permission no message is sent and control falls through to the
				// final return false.
				if (sender.hasPermission(Main.ins.getDescription().getName().toLowerCase()+".update")) {
					// The update runs on a new thread, not on the thread that called onCommand.
					new Thread(() -> Main.ins.autoUpdate.update(sender)).start();
					return true;
				}
			} else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				return new ArgReload().run(player, args);
			} else if (args.length == 2 && args[0].equalsIgnoreCase("create")) {
				return new ArgChestCreate().run(player, args);
			} else if (args.length == 3 && args[0].equalsIgnoreCase("givekey")) {
				return new ArgGiveKey().run(player, args);
			} else if (args.length == 0) {
				Main.texts.showHelp(player);
				return true;
			} else {
				player.sendMessage(Main.texts.error_command);
				return false;
			}
		}
		return false;
	}
}
