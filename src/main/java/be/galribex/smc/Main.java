/*
 * Entry point of the plugin. onEnable stores the instance in the static ins first, because Texts,
 * the listener and loadItems reach the plugin through Main.ins. It then writes the default
 * config.yml before anything reads it, registers the command and the click listener, and loads the
 * items of each chest, reporting to the console.
 */
package be.galribex.smc;

import be.galribex.smc.commands.CommandManager;
import be.galribex.smc.listeners.ChestCreateListener;
import be.galribex.smc.utils.AutoUpdate;
import be.galribex.smc.utils.InventoryManager;
import be.galribex.smc.utils.Items;
import be.galribex.smc.utils.Texts;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main ins;

	public static Texts texts;

	/**
	 * Maps a player to a chest ID waiting to be bound; ChestCreateListener uses up the entry on
	 * that player's next block right-click.
	 */
	public HashMap<Player, String> definers = new HashMap<Player, String>();

	public Items items = new Items();

	public InventoryManager inventoryManager = new InventoryManager();

	public AutoUpdate autoUpdate;

	@Override
	public void onEnable() {
		ins = this;
		saveDefaultConfig();
		texts = new Texts();
		getCommand("survivalmysterychests").setExecutor(new CommandManager());
		getServer().getPluginManager().registerEvents(new ChestCreateListener(), this);
		inventoryManager.loadItems(null);
		autoUpdate = new AutoUpdate();
	}
}
