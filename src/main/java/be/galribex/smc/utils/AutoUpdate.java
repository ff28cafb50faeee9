/*
 * Checks an update server for a newer version of this plugin and can download the new jar. The
 * constructor records the plugin name and starts a repeating background check that alerts the
 * console and players holding "<plugin>.update". update() runs the same check on demand. It parses
 * the server's underscore-separated answer and, when the version differs from the running one,
 * calls download() and prints manual install steps. checkForUpdate() is shared by both paths and
 * yields null on failure, which each caller treats as "no answer".
 */
package be.galribex.smc.utils;

import be.galribex.smc.Main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoUpdate {

	/**
	 * Name from the plugin description, reused in server URLs, messages, the permission node and
	 * the download file name.
	 */
	private String plugin;

	public AutoUpdate() {
		this.plugin = Main.ins.getDescription().getName();
		this.registerTask();
	}

	/**
	 * Returns false only when the server gives no answer or the download fails. Example: an answer
	 * "2.1_true_false" while running 2.0 downloads 2.1 and adds only the config.yml removal step.
	 */
	public boolean update(CommandSender sender) {
		String updateVersionBrut = this.checkForUpdate();
		if (updateVersionBrut == null) {
			sender.sendMessage("§cUnable to contact the update server.");
			return false;
		}
		// Server answer format : version_removeConfig_removeDatabase
		String updateVersion = updateVersionBrut.split("_")[0];
		String actualVersion = Main.ins.getDescription().getVersion();
		boolean remove_config = Boolean.parseBoolean(updateVersionBrut.split("_")[1]);
		boolean remove_database = Boolean.parseBoolean(updateVersionBrut.split("_")[2]);
		// Plain string inequality counts as an update, so any differing server version triggers a
		// download.
		if (updateVersion.equals(actualVersion)) {
			sender.sendMessage("§a" + plugin + " is up to date !");
			return true;
		} else {
			sender.sendMessage("§aDownloading version §2" + updateVersion + " §a...");
			if (this.download(updateVersion)) {
				sender.sendMessage("§aDownload complete ! Follow the steps to finish the update :");
				sender.sendMessage("");
				sender.sendMessage("§a- Stop your server");
				sender.sendMessage("§a- Remove the actual §2.jar §aplugin");
				if (remove_config) sender.sendMessage("§a- Remove §aconfig.yml");
				if (remove_database) sender.sendMessage("§a- Remove §adatabase.yml");
				sender.sendMessage("§a- Open §2" + plugin + "-v" + updateVersion + ".zip");
				sender.sendMessage("§a- Put the right file into your §2plugins §adirectory");
				sender.sendMessage("§a- Start your server");
				sender.sendMessage("");
				sender.sendMessage("§aThere you go ! :D");
			} else {
				sender.sendMessage("§cUnable to download the file.");
				return false;
			}
		}
		return true;
	}

	private void registerTask() {
		// Scheduled off the main thread with no initial delay, then every 12000 ticks, which is
		// ten minutes at 20 ticks per second.
		new BukkitRunnable() {
			@Override
			public void run() {
				String updateVersionBrut = checkForUpdate();
				if (updateVersionBrut == null) return;
				String updateVersion = updateVersionBrut.split("_")[0];
				String actualVersion = Main.ins.getDescription().getVersion();
				if (!updateVersion.equals(actualVersion)) {
					Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[" + plugin + "] A new version is available : " + updateVersion + " !");
					for (Player player : Bukkit.getOnlinePlayers()) {
						if (player.hasPermission(plugin + ".update")) player.sendMessage(ChatColor.GREEN + "[" + plugin + "] A new version is available : " + updateVersion + " !");
					}
				}
			}
		}.runTaskTimerAsynchronously(Main.ins, 0, 12000);
	}

	/**
	 * Returns the first response line only on HTTP 200. Any other status or any exception yields
	 * null, and exceptions are printed.
	 */
	private String checkForUpdate() {
		String reponse = null;
		try {
			URL url = new URL("http://updates.example/services/v2/plugins/" + plugin + "/update.php");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write("?check");
			wr.close();
			BufferedReader rd;
			if (conn.getResponseCode() == 200) {
				rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			} else {
				rd = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
			}
			reponse = conn.getResponseCode() == 200 ? rd.readLine() : null;
			rd.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return reponse;
	}

	private boolean download(String updateVersion) {
		URL url = null;
		// Directory named after the data folder's parent, resolved relative to the process working
		// directory.
		File file = new File(Main.ins.getDataFolder().getParentFile().getName());
		try {
			url = new URL("http://updates.example/services/v2/plugins/" + plugin + "/files/" + plugin + "-v" + updateVersion + ".jar");
		} catch (MalformedURLException e) {
			return false;
		}
		try {
			InputStream is = url.openStream();
			// The saved file takes the URL path's last segment, e.g. "<plugin>-v2.1.jar".
			File finaldest = new File(file, new File(url.getFile()).getName());
			finaldest.getParentFile().mkdirs();
			finaldest.createNewFile();
			OutputStream os = new FileOutputStream(finaldest);
			byte[] data = new byte[1024];
			int count;
			// Copies in 1024-byte chunks, writing only the count actually read, until read returns
			// -1 at end of stream.
			while ((count = is.read(data, 0, 1024)) != -1) {
				os.write(data, 0, count);
			}
			os.flush();
			is.close();
			os.close();
		} catch (Exception ec) {
			ec.printStackTrace();
			return false;
		}
		return true;
	}
}
