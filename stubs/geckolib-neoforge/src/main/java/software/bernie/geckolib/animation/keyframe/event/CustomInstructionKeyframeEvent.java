// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation.keyframe.event;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.keyframe.event.data.CustomInstructionKeyframeData;

public class CustomInstructionKeyframeEvent<T extends GeoAnimatable> extends KeyframeEvent<T, CustomInstructionKeyframeData> {
    public CustomInstructionKeyframeEvent(T animatable, double animationTick, AnimationController<T> controller, CustomInstructionKeyframeData keyframeData) {
        super(animatable, animationTick, controller, keyframeData);
    }
}
