// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation.keyframe.event;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

public abstract class KeyframeEvent<T extends GeoAnimatable, E> {
    private final E keyframeData;

    /**
     * GeckoLib's event also keeps the animatable, the tick and the controller for its getters;
     * here only the keyframe data is kept.
     */
    protected KeyframeEvent(T animatable, double animationTick, AnimationController<T> controller, E keyframeData) {
        this.keyframeData = keyframeData;
    }

    public E getKeyframeData() {
        return keyframeData;
    }
}
