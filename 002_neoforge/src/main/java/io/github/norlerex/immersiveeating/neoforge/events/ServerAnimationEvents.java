/*
 * Cleans up on the server the per-player animation state kept by ServerAnimationManager. Entries
 * are dropped on logout and on server stop. Each player tick, a player whose held stack no longer
 * matches the recorded one has the triggered eat animation stopped and the entry cleared.
 */
package io.github.norlerex.immersiveeating.neoforge.events;

import io.github.norlerex.immersiveeating.neoforge.init.ModItems;
import io.github.norlerex.immersiveeating.neoforge.network.ServerAnimationManager;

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
        ServerAnimationManager.clear(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.level().isClientSide) return;
        var state = ServerAnimationManager.get(sp);
        // A slot change or a count change such as 16 down to 15 makes the match fail.
        if (state != null && !ServerAnimationManager.matchesHeldStack(sp)) {
            // Stopped before clearing, since the controller id comes from the state that clear
            // removes.
            ModItems.EMPTY.get().stopTriggeredAnim(sp, state.controllerId(), "eat", "eat");
            ServerAnimationManager.clear(sp);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        ServerAnimationManager.clearAll();
    }
}
