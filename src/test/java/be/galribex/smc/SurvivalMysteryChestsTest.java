/*
 * End-to-end tests that run the plugin in the stub server, drive it with console lines and read
 * results from what senders print. start serves an updates folder from a local HTTP server set as
 * the JVM's HTTP proxy, so the plugin's update requests land there by path. It then captures
 * System.out and joins three players. All tests share one server, its players, config, database
 * and proxy settings.
 */
package be.galribex.smc;

import static org.junit.jupiter.api.Assertions.*;

import be.galribex.smc.misc.Database;
import be.galribex.smc.utils.AutoUpdate;

import java.io.*;
import java.net.ServerSocket;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import updates.UpdateServer;

// The plug-in in the stand-in server, fed console lines; the server folder is target/plugins.
class SurvivalMysteryChestsTest {

	static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	/**
	 * Mirrors the path of the update requests under the updates folder, since UpdateServer answers
	 * by path alone.
	 */
	static final Path UPDATES = Paths.get("updates/services/v2/plugins/SurvivalMysteryChests");
	static int port;

	@BeforeAll
	static void start() throws Exception {
		Files.createDirectories(UPDATES.resolve("files"));
		// Port 0 takes any free port; the one chosen is read back for the proxy settings.
		port = UpdateServer.start(0, new File("updates")).getAddress().getPort();
		// Plain-HTTP URL connections go through this proxy, which gets the full URL but answers
		// from its path, so the remote host name never has to resolve.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		// An autoflushing UTF-8 stream keeps the § colour codes intact and makes each println
		// visible to run at once.
		System.setOut(new PrintStream(OUT, true, "UTF-8"));
		Server.start();
		// Only the first joiner ends in " op", so it alone holds every permission and the other
		// two are refused.
		run("join Alice op", "join Bob", "join Dave");
	}

	// What the console printed since the last call, these lines included.
	static String run(String... lines) throws Exception {
		for (String line : lines) Server.execute(line);
		// ByteArrayOutputStream's methods lock on the stream itself, so holding that lock makes
		// the read and reset atomic against timer threads printing meanwhile.
		synchronized (OUT) {
			String printed = OUT.toString("UTF-8");
			OUT.reset();
			return printed;
		}
	}

	static String assertPrints(String lines, String... expected) throws Exception {
		String printed = run(lines.split("\n"));
		// Polls up to 100 times with 50 ms sleeps, about 5 s, for output printed on other threads;
		// only the last expected text is waited for, and the others are checked afterwards.
		for (int i = 0; i < 100 && !printed.contains(expected[expected.length - 1]); i++) {
			Thread.sleep(50);
			printed += run();
		}
		for (String text : expected) assertTrue(printed.contains(text), printed);
		return printed;
	}

	static void write(String file, String text) throws Exception {
		Files.write(UPDATES.resolve(file), text.getBytes("UTF-8"));
	}

	@Test
	void startSavesTheConfigAndLoadsTheItems() {
		assertTrue(new File("plugins/SurvivalMysteryChests/config.yml").isFile());
		// The default config gives the common chest two items.
		assertEquals(2, Main.ins.inventoryManager.items.get("common").size());
	}

	@Test
	void helpRefusesTheConsoleAndOtherArguments() throws Exception {
		// /smc works through the aliases read from plugin.yml; a bare command prints the usage
		// lines.
		assertPrints("Alice /smc", "[Alice] §a/smc givekey [player] [key id]");
		assertPrints("Alice /survivalmysterychests foo", "[Alice] " + Main.texts.error_command);
		// A line starting with "/" is sent by the console.
		assertPrints("/smc", "[console] " + Main.texts.error_console);
	}

	@Test
	void createRegistersTheClickedBlock() throws Exception {
		// Each create is followed by a click; the first two use the same block, so the second is
		// refused.
		assertPrints("Alice /smc create common\nAlice click world 10 64 -5", "[Alice] " + Main.texts.successfull_create);
		assertPrints("Alice /smc create rare\nAlice click world 10 64 -5", Main.texts.error_already_registered);
		assertPrints("Alice /smc create nope\nAlice click world 4 5 6", Main.texts.error_id);
		// The refused player's click binds nothing, as the last assertion checks.
		assertPrints("Bob /smc create common\nBob click world 4 5 6", "[Bob] " + Main.texts.error_permission);
		assertEquals("common", Database.getString("chests.world_10_64_-5"));
		assertFalse(Database.contains("chests.world_4_5_6"));
	}

	@Test
	void giveKeyFillsTheTargetInventory() throws Exception {
		// The inv line prints each stack as amount, type, durability, name and lore.
		assertPrints("join Carl\nAlice /smc givekey Carl common\nCarl inv", "[Alice] §6§lMysteryChests §f» §7You gived §a§aCommon key §7to §aCarl",
				"[Carl] §7You received §aCommon key", "\n1 TRIPWIRE_HOOK 0 §aCommon key [§7Opens a common chest]\n");
		assertPrints("Alice /smc givekey Carl nope", Main.texts.error_id);
		assertPrints("Alice /smc givekey Nobody common", Main.texts.error_player);
		assertPrints("Bob /smc givekey Carl common", "[Bob] " + Main.texts.error_permission);
		// Only the first gift reached that player; the refused ones added nothing.
		assertEquals(1, Bukkit.getPlayer("Carl").getInventory().getContents().size());
		Set<Integer> amounts = new TreeSet<Integer>();
		// Over 100 rare keys, the amounts seen must be exactly 2 to 5.
		for (int i = 0; i < 100; i++) run("Alice /smc givekey Dave rare");
		for (ItemStack key : Bukkit.getPlayer("Dave").getInventory().getContents()) amounts.add(key.getAmount());
		assertEquals("[2, 3, 4, 5]", amounts.toString());
	}

	@Test
	void reloadReadsTheConfigAgain() throws Exception {
		Path config = Paths.get("plugins/SurvivalMysteryChests/config.yml");
		// "IRON_INGOT 0 8" becomes "EMERALD 0 9", and DIAMOND becomes STONE, which getMaterial
		// returns null for in these tests, so that entry must be skipped.
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("IRON_INGOT 0 8", "EMERALD 0 9").replace("DIAMOND", "STONE").getBytes("UTF-8"));
		assertPrints("Bob /smc reload", "[Bob] " + Main.texts.error_permission);
		assertPrints("Alice /smc reload", "[Alice] §bChest common: 9 EMERALD 16 COAL", "[Alice] §cUnknown material STONE in chests.rare.items.diamond", "[Alice] §bChest rare: 4 WOOL");
		// rare keeps only the entry that loaded.
		assertEquals(1, Main.ins.inventoryManager.items.get("rare").size());
	}

	@Test
	void updateDownloadsANewerVersion() throws Exception {
		write("files/SurvivalMysteryChests-v1.1.jar", "the new jar");
		// check keeps "1.1", the part before the first underscore.
		write("update.php", "1.1_false_true");
		assertPrints("Alice /smc update", "[Alice] §aDownloading version §21.1", "§aplugin\n[Alice] §a- Remove §adatabase.yml\n");
		// The jar lands in plugins, the parent of the data folder.
		assertEquals("[the new jar]", Files.readAllLines(Paths.get("plugins/SurvivalMysteryChests-v1.1.jar")).toString());
		write("update.php", "1.0_false_false");
		assertPrints("Alice /smc update", "[Alice] §aSurvivalMysteryChests is up to date !");
		// The socket accepts connections but never answers, yet the update command must still
		// return within 5 s.
		try (ServerSocket silent = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + silent.getLocalPort());
			assertTimeoutPreemptively(java.time.Duration.ofSeconds(5), () -> run("Alice /smc update"));
		}
		// Once the socket is closed the port refuses connections, so check fails and the command
		// reports it.
		assertPrints("Alice /smc update", "[Alice] §cUnable to contact the update server.");
		// Restores the proxy for the other tests, which share the JVM's settings.
		System.setProperty("http.proxyPort", "" + port);
	}

	@Test
	void periodicCheckTellsOpsOfANewVersion() throws Exception {
		write("update.php", "1.2_false_false");
		// update.php already names 1.2 when this AutoUpdate is made; the console and the op must
		// be told, and the rejoined non-op must not.
		new AutoUpdate();
		assertFalse(assertPrints("join Bob", "[console] §a[SurvivalMysteryChests] A new version is available : 1.2 !", "[Alice] §a[SurvivalMysteryChests] A new version is available : 1.2 !").contains("[Bob]"));
	}
}
