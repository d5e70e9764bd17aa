// Stand-in for Minecraft 1.21.1.
package net.minecraft.util.thread;

import java.util.*;
import java.util.concurrent.Executor;

public abstract class BlockableEventLoop implements Executor {
    private final Queue<Runnable> pendingRunnables = new ArrayDeque<>();

    @Override
    public void execute(Runnable task) {
        // Always queues, where Minecraft runs tasks at once on its own thread.
        pendingRunnables.add(task);
    }

    public void runAllTasks() {
        Runnable task;
        while ((task = pendingRunnables.poll()) != null) {
            task.run();
        }
    }
}
