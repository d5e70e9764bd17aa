// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.BlockableEventLoop;

public class MinecraftServer extends BlockableEventLoop {
    private final ServerLevel level = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();

    public ServerLevel overworld() {
        return level;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void tickServer() {
        runAllTasks();
        for (ServerPlayer player : playerList.getPlayers()) {
            player.tick();
        }
    }
}
