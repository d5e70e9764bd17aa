/*
 * Ends a player's server-side eating animation once it can no longer stay valid. That happens on
 * logout, on any tick where the held stack no longer matches what ServerAnimationManager recorded,
 * and for every player when the server stops. Stopping first asks ModItems.EMPTY to stop the
 * triggered "eat" animation if a controller id was stored, then removes the manager's entry.
 */
package io.github.norlerex.immersiveeating.neoforge.server;

import io.github.norlerex.immersiveeating.neoforge.init.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "food")
public final class ServerAnimationEvents {
    private ServerAnimationEvents() {

    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            stopAndClear(player);
            return;
        }

        // A non-ServerPlayer cannot have its animation stopped, but its entry is still removed by
        // UUID so no stale state remains.
        ServerAnimationManager.clear(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only server-side players are checked, after their tick.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.level().isClientSide) {
            return;
        }

        ServerAnimationManager.AnimationState state = ServerAnimationManager.get(player);
        if (state == null || ServerAnimationManager.matchesHeldStack(player)) {
            return;
        }

        stopAndClear(player);
    }

    private static void stopAndClear(ServerPlayer player) {
        ServerAnimationManager.AnimationState state = ServerAnimationManager.get(player);
        // begin never stores Long.MAX_VALUE, so this guard only skips the stop call for such a
        // value. The entry is cleared either way.
        if (state != null && state.controllerId() != Long.MAX_VALUE) {
            ModItems.EMPTY.get().stopTriggeredAnim(player, state.controllerId(), "eat", "eat");
        }

        ServerAnimationManager.clear(player);
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        ServerAnimationManager.clearAll();
    }
}
