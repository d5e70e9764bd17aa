/*
 * Hooks the client join and disconnect events once, keeping in reloaded whether the current
 * connection has already joined; disconnect clears that flag and calls
 * FirstPersonModEvents.onClientLogout.
 */
package io.github.norlerex.immersiveeating.fabric.client.events;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

@Environment(EnvType.CLIENT)
public final class ClientReloadEvents {
    private static boolean registered;
    private static boolean reloaded;

    private ClientReloadEvents() {
    }

    public static void register() {
        // Guards against adding the listeners twice, which would run each disconnect handler more
        // than once.
        if (registered) {
            return;
        }

        registered = true;
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (reloaded) {
                return;
            }

            reloaded = true;
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            reloaded = false;
            FirstPersonModEvents.onClientLogout();
        });
    }
}
