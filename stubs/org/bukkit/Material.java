// Bukkit API stand-in: materials of config.yml and the tests.
package org.bukkit;

public enum Material {
	COAL, DIAMOND, EMERALD, IRON_INGOT, TRIPWIRE_HOOK, WOOL;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
