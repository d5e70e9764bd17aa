// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public InteractionResult useItem(Player player, InteractionHand hand) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand)).isCanceled()) {
            return InteractionResult.PASS;
        }
        // Runs the use on the integrated server's thread instead of sending a packet, and returns
        // SUCCESS without waiting for the server's result.
        minecraft.getSingleplayerServer().execute(() -> {
            ServerPlayer serverPlayer = serverPlayer(player);
            serverPlayer.gameMode.useItem(serverPlayer, serverPlayer.serverLevel(), serverPlayer.getItemInHand(hand), hand);
        });
        return InteractionResult.SUCCESS;
    }

    public boolean isUsingItem(Player player) {
        ServerPlayer serverPlayer = serverPlayer(player);
        return serverPlayer != null && serverPlayer.isUsingItem();
    }

    public void releaseUsingItem(Player player) {
        minecraft.getSingleplayerServer().execute(() -> serverPlayer(player).stopUsingItem());
    }

    private ServerPlayer serverPlayer(Player player) {
        return minecraft.getSingleplayerServer().getPlayerList().getPlayer(player.getUUID());
    }
}
