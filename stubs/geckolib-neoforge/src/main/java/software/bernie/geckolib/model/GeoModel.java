// Stand-in for GeckoLib 4.
package software.bernie.geckolib.model;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.network.GeckoLibNetwork;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0D);
    private final Map<String, GeoBone> bones = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }

    @SuppressWarnings("unchecked")
    public void handleAnimations(T animatable, long instanceId, AnimatableManager<T> manager) {
        bones.values().forEach(bone -> bone.updateRotation(0.0F, 0.0F, 0.0F));
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(GeckoLibNetwork.getClientTick(), name -> Animation.load(getAnimationResource(animatable), name));
            controller.getBoneRotations().forEach((name, rotation) -> bones.computeIfAbsent(name, GeoBone::new)
                    .updateRotation(rotation[0] * DEG_TO_RAD, rotation[1] * DEG_TO_RAD, rotation[2] * DEG_TO_RAD));
        }
        setCustomAnimations(animatable, instanceId, new AnimationState<>(animatable, null));
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
