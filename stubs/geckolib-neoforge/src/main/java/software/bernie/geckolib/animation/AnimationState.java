// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final AnimationController<T> controller;

    /**
     * Unlike GeckoLib's, this state drops the animatable and gives no way to set an animation.
     */
    public AnimationState(T animatable, AnimationController<T> controller) {
        this.controller = controller;
    }

    public AnimationController<T> getController() {
        return controller;
    }
}
