// Stand-in for NeoForge 21.1 / FML.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /**
     * NeoForge has no public setter; its lifecycle hooks set this.
     */
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
