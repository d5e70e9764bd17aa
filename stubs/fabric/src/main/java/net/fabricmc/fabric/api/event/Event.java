// Stand-in for Fabric API (Minecraft 1.21.1).
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Function;

/**
 * Unlike Fabric API, this Event has no phases.
 */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
