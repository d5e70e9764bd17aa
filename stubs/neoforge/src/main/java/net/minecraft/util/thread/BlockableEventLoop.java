// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.util.thread;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * One side's task queue: work handed to execute runs at that side's next task run, in order.
 */
public abstract class BlockableEventLoop implements Executor {
    private final Queue<Runnable> pendingRunnables = new ArrayDeque<>();

    @Override
    public void execute(Runnable task) {
        pendingRunnables.add(task);
    }

    public void runAllTasks() {
        Runnable task;
        while ((task = pendingRunnables.poll()) != null) {
            task.run();
        }
    }
}
