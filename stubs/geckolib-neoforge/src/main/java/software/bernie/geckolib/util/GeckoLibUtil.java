// Stand-in for GeckoLib 4.
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.*;

public final class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // Always a singleton here; GeckoLib gives entities per-instance caches.
        return new SingletonAnimatableInstanceCache(animatable);
    }
}
