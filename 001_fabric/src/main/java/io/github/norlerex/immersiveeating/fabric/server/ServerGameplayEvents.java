/*
 * Registers the server-side use-item handler and, through ServerAnimationEvents.register, the
 * animation hooks, so one call wires both.
 */
package io.github.norlerex.immersiveeating.fabric.server;

import io.github.norlerex.immersiveeating.fabric.common.config.Config;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_3222;

public final class ServerGameplayEvents {
    private ServerGameplayEvents() {}

    public static void register() {
        ServerAnimationEvents.register();
        UseItemCallback.EVENT.register((player, level, hand) -> {
            // Returns method_22431 only for a server player, with ENABLE_RIGHT_BUTTON on and
            // method_18276 false, who has a tracked state on this same hand whose stack still
            // matches. Every other case returns method_22430.
            if (player instanceof class_3222 serverPlayer
                    && Config.ENABLE_RIGHT_BUTTON.get()
                    && !player.method_18276()) {
                ServerAnimationManager.AnimationState state = ServerAnimationManager.get(serverPlayer);
                if (state != null && state.hand() == hand && ServerAnimationManager.matchesHeldStack(serverPlayer)) {
                    return class_1271.method_22431(player.method_5998(hand));
                }
            }

            return class_1271.method_22430(player.method_5998(hand));
        });
    }
}
