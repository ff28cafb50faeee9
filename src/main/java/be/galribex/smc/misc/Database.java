/*
 * Reads and writes single values in database.yml inside the plugin's data folder. Every call loads
 * the file from disk anew, and set saves the whole file right after changing one path, so no state
 * is held between calls; save errors are only printed.
 */
package be.galribex.smc.misc;

import be.galribex.smc.Main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Database{
	public static void set(String path, Object value){
		File file = new File(Main.ins.getDataFolder(),"database.yml");
		FileConfiguration database = YamlConfiguration.loadConfiguration(file);
		database.set(path, value);
		try{database.save(new File(Main.ins.getDataFolder(),"database.yml"));}catch (Exception error){error.printStackTrace();}
	}
	
	public static boolean contains(String path){
		File file = new File(Main.ins.getDataFolder(),"database.yml");
		FileConfiguration database = YamlConfiguration.loadConfiguration(file);
		return database.contains(path);
	}
	
	public static Object get(String path){
		File file = new File(Main.ins.getDataFolder(),"database.yml");
		FileConfiguration database = YamlConfiguration.loadConfiguration(file);
		return database.get(path);
	}
		
	/**
	 * The typed getters cast the raw value: a missing path yields null, which throws
	 * NullPointerException on unboxing, and a value of another type throws ClassCastException.
	 */
	public static int getInt(String path){
		return (Integer) get(path);
	}
	
	public static double getDouble(String path){
		return (Double) get(path);
	}
	
	public static long getLong(String path){
		return (Long) get(path);
	}
		
	public static String getString(String path){
		return (String) get(path);
	}
	
	public static boolean getBoolean(String path){
		return (Boolean) get(path);
	}
	
	public static YamlConfiguration getDatabase(){
		return YamlConfiguration.loadConfiguration(new File(Main.ins.getDataFolder(),"database.yml"));
	}
}
