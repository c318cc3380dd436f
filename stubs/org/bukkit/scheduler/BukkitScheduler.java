// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Tasks by tick; the server runs one tick at a time. */
public class BukkitScheduler {

	private static class Task {
		int id;
		Plugin plugin;
		Runnable runnable;
		long next;
		long period;
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		return schedule(plugin, runnable, delay, Math.max(period, 1));
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
		return schedule(plugin, runnable, delay, 0);
	}

	private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.id = ++lastId;
		task.plugin = plugin;
		task.runnable = runnable;
		task.next = currentTick + Math.max(delay, 1);
		task.period = period;
		tasks.add(task);
		return task.id;
	}

	public void cancelTasks(Plugin plugin) { tasks.removeIf(task -> task.plugin == plugin); }

	/** Runs each task that is due, in the order they were scheduled. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next > currentTick || !tasks.contains(task)) {
				continue;
			}
			if (task.period > 0) {
				task.next += task.period;
			} else {
				tasks.remove(task);
			}
			try {
				task.runnable.run();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
