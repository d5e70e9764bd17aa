// Stand-in for GeckoLib 4 (NeoForge 1.21.1).
package software.bernie.geckolib.animatable.instance;

import java.util.Map;

import software.bernie.geckolib.animation.AnimatableManager;

public abstract class AnimatableInstanceCache {
    public abstract <T extends software.bernie.geckolib.animatable.GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId);

    /**
     * The managers made so far by instance id, for the stand-in's animation ticking.
     */
    public abstract Map<Long, AnimatableManager<?>> getManagers();
}
