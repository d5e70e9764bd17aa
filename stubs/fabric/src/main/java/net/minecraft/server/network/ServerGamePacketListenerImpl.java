// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    /**
     * Minecraft's constructor also takes the server, the connection and a cookie, but this one
     * takes only the player.
     */
    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }
}
