// Stand-in for GeckoLib 4.
package software.bernie.geckolib.network;

import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import software.bernie.geckolib.animatable.GeoAnimatable;

public final class GeckoLibNetwork {
    private static double clientTick;
    private static boolean ticking;

    /**
     * Ignores the animatable; the first call only starts a tick counter.
     */
    public static void registerSyncedAnimatable(GeoAnimatable animatable) {
        if (!ticking) {
            ticking = true;
            NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> clientTick++);
        }
    }

    public static double getClientTick() {
        return clientTick;
    }
}
