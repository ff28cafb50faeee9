/*
 * Talks to the update service over HTTP. check returns the part of the first line of update.php
 * before its first underscore, or "failed" on any error. download asks check again and saves the
 * jar named after that version beside the data folder, replacing any file of that name.
 */
package be.galribex.smc.utils;

import be.galribex.smc.Main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Web {

	private static final String URL = "http://updates.example/services/v2/plugins/SurvivalMysteryChests/";

	public static String check() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(URL + "update.php").openStream()))) {
			// Example: the reply "1.1_false_true" gives "1.1".
			return reader.readLine().split("_")[0];
		} catch (Exception exception) {
			return "failed";
		}
	}

	public static boolean download() {
		String jar = "SurvivalMysteryChests-v" + check() + ".jar";
		try (InputStream in = new URL(URL + "files/" + jar).openStream()) {
			// The parent of the data folder is the server's plugins folder.
			Files.copy(in, new File(Main.ins.getDataFolder().getParentFile(), new File(jar).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (Exception exception) {
			return false;
		}
	}
}
