// Stand-in for Bukkit's BukkitRunnable: a tick is 50 ms.
package org.bukkit.scheduler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private ScheduledFuture<?> task;

	/**
	 * Unlike Bukkit, returns no task and does not throw when already scheduled.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		task = Bukkit.getServer().getScheduler().scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}

	public void cancel() {
		task.cancel(false);
	}
}
