/*
 * Hooks server events to keep the animation states held in ServerAnimationManager consistent. At
 * the end of each tick, every online player with a tracked state is checked against their held
 * stack. On a mismatch the state is dropped and that client is told the session was not accepted.
 * A disconnect drops the leaving player's state, and server shutdown empties the whole map.
 */
package io.github.norlerex.immersiveeating.fabric.server;

import io.github.norlerex.immersiveeating.fabric.network.Network;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ServerAnimationEvents {
    private ServerAnimationEvents() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register((MinecraftServer server) -> {
            for (class_3222 serverPlayer : server.method_3760().method_14571()) {
                ServerAnimationManager.AnimationState state = ServerAnimationManager.get(serverPlayer);
                if (state == null) {
                    continue;
                }

                if (!ServerAnimationManager.matchesHeldStack(serverPlayer)) {
                    ServerAnimationManager.clear(serverPlayer);
                    // Uses the state captured before clear, so the session id is still available
                    // after removal.
                    Network.sendAnimationStatus(serverPlayer, state.sessionId(), false);
                }
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                ServerAnimationManager.clear(handler.method_32311()));

        ServerLifecycleEvents.SERVER_STOPPING.register((MinecraftServer server) ->
                ServerAnimationManager.clearAll());
    }
}
