// Bukkit API stand-in: a task runs on a daemon timer of its own; one tick is 50 ms.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable extends TimerTask {

	public void runTaskLater(Plugin plugin, long delay) {
		new Timer(true).schedule(this, delay * 50);
	}

	public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		new Timer(true).schedule(this, delay * 50, period * 50);
	}
}
