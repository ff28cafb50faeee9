// Bukkit server stand-in: loads the plug-in of plugin.yml; main is the console of the README.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class Server {

	final Map<String, Player> players = new ConcurrentHashMap<String, Player>();
	final CommandSender console = new CommandSender("console", true);
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public static void start() throws Exception {
		Server server = Bukkit.server = new Server();
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey());
			server.commands.put(entry.getKey(), command);
			for (Object alias : (List<?>) entry.getValue().get("aliases")) server.commands.put((String) alias, command);
		}
		server.pluginManager.enablePlugin(description);
	}

	public static void main(String[] args) throws Exception {
		start();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) execute(input.nextLine());
	}

	public static void execute(String line) {
		Server server = Bukkit.server;
		String[] words = line.split(" ");
		Player player = server.players.get(words[0]);
		// Unlike real console input, a line starting with "/" is the console's; any other line
		// starts with a player name or join.
		CommandSender sender = line.startsWith("/") ? server.console : player;
		String[] command = Arrays.copyOfRange(words, sender == player ? 1 : 0, words.length);
		try {
			if (words[0].equals("join")) {
				// A join ending in " op" makes an op; joining again replaces the player, so its
				// inventory starts empty.
				server.players.put(words[1], new Player(words[1], line.endsWith(" op")));
			} else if (command[0].startsWith("/")) {
				server.commands.get(command[0].substring(1)).execute(sender, command[0].substring(1), Arrays.copyOfRange(command, 1, command.length));
			} else if (command[0].equals("click")) {
				Block block = new Block(new World(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
				server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
			} else {
				for (ItemStack item : player.getInventory().getContents()) {
					System.out.println(item.getAmount() + " " + item.getType() + " " + item.getDurability() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
