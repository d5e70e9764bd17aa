// Stand-in for Fabric API (Minecraft 1.21.1).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Only SERVER_STOPPING here; Fabric API has more.
 */
public final class ServerLifecycleEvents {
    public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(listeners -> server -> listeners.forEach(listener -> listener.onServerStopping(server)));

    public interface ServerStopping {
        void onServerStopping(MinecraftServer server);
    }
}
