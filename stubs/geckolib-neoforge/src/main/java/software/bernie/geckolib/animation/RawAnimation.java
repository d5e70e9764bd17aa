// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation;

import java.util.*;

public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /**
     * GeckoLib stages also carry a loop type, but here only the animation name is kept.
     */
    public RawAnimation thenPlay(String animationName) {
        stages.add(animationName);
        return this;
    }

    public List<String> getAnimationStages() {
        return stages;
    }
}
