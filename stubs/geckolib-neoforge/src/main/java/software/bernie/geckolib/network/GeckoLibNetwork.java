// Stand-in for GeckoLib 4.
package software.bernie.geckolib.network;

import java.util.*;

import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class GeckoLibNetwork {
    private static final List<GeoAnimatable> SYNCED_ANIMATABLES = new ArrayList<>();
    private static final Map<GeoAnimatable, GeoRenderProvider> PROVIDERS = new HashMap<>();
    private static double clientTick;

    private GeckoLibNetwork() {
    }

    public static void registerSyncedAnimatable(GeoAnimatable animatable) {
        if (SYNCED_ANIMATABLES.isEmpty()) {
            NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> tickAnimations());
        }
        SYNCED_ANIMATABLES.add(animatable);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tickAnimations() {
        clientTick++;
        for (GeoAnimatable animatable : SYNCED_ANIMATABLES) {
            GeoModel model = PROVIDERS.computeIfAbsent(animatable, GeckoLibNetwork::providerOf).getGeoItemRenderer() instanceof GeoItemRenderer<?> renderer
                    ? renderer.getGeoModel() : null;
            for (Map.Entry<Long, AnimatableManager<?>> manager : animatable.getAnimatableInstanceCache().getManagers().entrySet()) {
                for (AnimationController<?> controller : manager.getValue().getAnimationControllers().values()) {
                    controller.process(clientTick, name -> model == null ? null : Animation.load(model.getAnimationResource(animatable), name));
                }
                if (model != null) {
                    model.handleAnimations(animatable, manager.getKey(), manager.getValue());
                }
            }
        }
    }

    private static GeoRenderProvider providerOf(GeoAnimatable animatable) {
        GeoRenderProvider[] provider = {GeoRenderProvider.DEFAULT};
        if (animatable instanceof GeoItem item) {
            item.createGeoRenderer(created -> provider[0] = created);
        }
        return provider[0];
    }
}
