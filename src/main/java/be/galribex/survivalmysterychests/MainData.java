/*
 * Plugin data holding a list of Chest objects, starting empty.
 */
package be.galribex.survivalmysterychests;

import be.galribex.core.PluginData;

import java.util.ArrayList;

public class MainData extends PluginData
{
	private ArrayList<Chest> chests = new ArrayList<Chest>();

	/**
	 * Returns the stored list itself, so callers' edits change this data.
	 */
	public ArrayList<Chest> getChests()
	{
		return chests;
	}
}
