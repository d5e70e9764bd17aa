// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animatable.instance;

import java.util.Map;

import software.bernie.geckolib.animation.AnimatableManager;

public abstract class AnimatableInstanceCache {
    public abstract <T extends software.bernie.geckolib.animatable.GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId);

    public abstract Map<Long, AnimatableManager<?>> getManagers();
}
