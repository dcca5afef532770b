// Stand-in for the Bukkit API: keeps repeating tasks; the stand-in server runs each once after every line.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<>();

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		return tasks.size();
	}

	public void runTasks() {
		for (Runnable task : tasks) {
			task.run();
		}
	}
}
