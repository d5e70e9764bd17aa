// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation;

import java.util.*;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new java.util.ArrayList<>());
        animatable.registerControllers(registrar);
        registrar.controllers().forEach(controller -> controllers.put(controller.getName(), (AnimationController<T>) controller));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return controllers;
    }

    public void tryTriggerAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : controllers.values()) {
            if ((controllerName == null || controllerName.equals(controller.getName())) && controller.tryTriggerAnimation(animName)) {
                return;
            }
        }
    }

    public void stopTriggeredAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : controllers.values()) {
            if (controllerName == null || controllerName.equals(controller.getName())) {
                controller.stopTriggeredAnimation(animName);
            }
        }
    }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(List.of(controllers));
            return this;
        }
    }
}
