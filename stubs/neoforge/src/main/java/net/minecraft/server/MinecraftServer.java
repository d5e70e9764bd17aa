// Stand-in for Minecraft 1.21.1.
package net.minecraft.server;

import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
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

    /**
     * Posts only the post-tick event, unlike Minecraft, which also posts the pre-tick event.
     */
    public void tickServer() {
        runAllTasks();
        for (ServerPlayer player : playerList.getPlayers()) {
            player.tick();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
