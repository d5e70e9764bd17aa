// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation;

import java.util.*;
import java.util.function.Function;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.keyframe.event.*;
import software.bernie.geckolib.animation.keyframe.event.data.*;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
    private SoundKeyframeHandler<T> soundKeyframeHandler;
    private CustomKeyframeHandler<T> customKeyframeHandler;
    private String triggeredAnimation;
    private Animation playing;
    private double startTick = -1;
    private double lastTick = -1;
    private boolean handlingTriggeredAnimations;
    private double elapsed;
    private int soundsFired;
    private int instructionsFired;

    /**
     * GeckoLib blends into each new animation over transitionTickTime ticks, but here the value is
     * ignored.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        triggerableAnimations.put(animName, animation);
        return this;
    }

    public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> handler) {
        this.soundKeyframeHandler = handler;
        return this;
    }

    public AnimationController<T> setCustomInstructionKeyframeHandler(CustomKeyframeHandler<T> handler) {
        this.customKeyframeHandler = handler;
        return this;
    }

    public AnimationController<T> receiveTriggeredAnimations() {
        this.handlingTriggeredAnimations = true;
        return this;
    }

    public boolean isPlayingTriggeredAnimation() {
        return triggeredAnimation != null;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        // Only the first stage is played, while GeckoLib plays each stage of the RawAnimation in
        // turn.
        triggeredAnimation = animation.getAnimationStages().get(0);
        playing = null;
        startTick = -1;
        soundsFired = 0;
        instructionsFired = 0;
        return true;
    }

    public void stopTriggeredAnimation(String animName) {
        if (triggeredAnimation != null && (animName == null || triggerableAnimations.containsKey(animName))) {
            stop();
        }
    }

    public void stop() {
        triggeredAnimation = null;
        playing = null;
    }

    public Map<String, float[]> getBoneRotations() {
        Map<String, float[]> rotations = new LinkedHashMap<>();
        if (playing != null) {
            playing.boneRotations().keySet().forEach(bone -> rotations.put(bone, playing.rotationAt(bone, elapsed)));
        }
        return rotations;
    }

    public void process(double tick, Function<String, Animation> animations) {
        if (tick == lastTick) {
            return;
        }
        lastTick = tick;
        if (triggeredAnimation != null) {
            if (startTick < 0) {
                startTick = tick;
                playing = animations.apply(triggeredAnimation);
            }
            elapsed = tick - startTick;
            if (playing != null) {
                while (soundsFired < playing.sounds().size() && playing.sounds().get(soundsFired).startTick() <= elapsed) {
                    SoundKeyframeData data = playing.sounds().get(soundsFired++);
                    if (soundKeyframeHandler != null) {
                        soundKeyframeHandler.handle(new SoundKeyframeEvent<>(animatable, elapsed, this, data));
                    }
                }
                while (instructionsFired < playing.instructions().size() && playing.instructions().get(instructionsFired).startTick() <= elapsed) {
                    CustomInstructionKeyframeData data = playing.instructions().get(instructionsFired++);
                    if (customKeyframeHandler != null) {
                        customKeyframeHandler.handle(new CustomInstructionKeyframeEvent<>(animatable, elapsed, this, data));
                    }
                }
            }
            // Here a triggered animation always stops at the end of its length, while GeckoLib
            // loops one whose loop type says so.
            if (playing == null || elapsed >= playing.length()) {
                stop();
            }
        }
        // In GeckoLib the state handler can also set the animation to play; here it can only stop
        // the current one.
        if ((triggeredAnimation == null || handlingTriggeredAnimations) && stateHandler.handle(new AnimationState<>(animatable, this)) == PlayState.STOP) {
            stop();
        }
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public interface SoundKeyframeHandler<A extends GeoAnimatable> {
        void handle(SoundKeyframeEvent<A> event);
    }

    public interface CustomKeyframeHandler<A extends GeoAnimatable> {
        void handle(CustomInstructionKeyframeEvent<A> event);
    }
}
