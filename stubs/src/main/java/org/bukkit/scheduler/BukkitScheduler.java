/*
 * Stand-in for the Bukkit server API: tasks run on the console's thread as its wait line
 * advances the ticks, 20 a second.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    private static class Task {
        final Runnable run;
        final long period;
        long due;

        Task(Runnable run, long due, long period) {
            this.run = run;
            this.due = due;
            this.period = period;
        }
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(task, tick + delay, 0));
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, tick + delay, period));
    }

    /** Host side: lets the given number of ticks pass in real time, 50 ms each. */
    public void advance(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(50);
            tick++;
            for (Task t : new ArrayList<>(tasks)) {
                if (t.due > tick) continue;
                t.run.run();
                if (t.period > 0) t.due += t.period;
                else tasks.remove(t);
            }
        }
    }
}
