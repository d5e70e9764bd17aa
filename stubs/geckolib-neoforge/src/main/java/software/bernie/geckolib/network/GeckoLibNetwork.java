// Stand-in for GeckoLib 4.
package software.bernie.geckolib.network;

import java.util.*;

import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import software.bernie.geckolib.animatable.GeoAnimatable;

public final class GeckoLibNetwork {
    private static final List<GeoAnimatable> SYNCED_ANIMATABLES = new ArrayList<>();
    private static double clientTick;

    public static void registerSyncedAnimatable(GeoAnimatable animatable) {
        if (SYNCED_ANIMATABLES.isEmpty()) {
            NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> clientTick++);
        }
        SYNCED_ANIMATABLES.add(animatable);
    }

    public static double getClientTick() {
        return clientTick;
    }
}
