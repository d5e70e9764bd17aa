// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.network.GeckoLibNetwork;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        GeckoLibNetwork.registerSyncedAnimatable(animatable);
    }

    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        onClient(relatedEntity, manager(instanceId), manager -> manager.tryTriggerAnimation(controllerName, animName));
    }

    default void stopTriggeredAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        onClient(relatedEntity, manager(instanceId), manager -> manager.stopTriggeredAnimation(controllerName, animName));
    }

    private AnimatableManager<?> manager(long instanceId) {
        return getAnimatableInstanceCache().getManagerForId(instanceId);
    }

    private static void onClient(Entity relatedEntity, AnimatableManager<?> manager, java.util.function.Consumer<AnimatableManager<?>> action) {
        if (relatedEntity.level().isClientSide) {
            action.accept(manager);
        } else {
            // GeckoLib sends a packet from the server to the clients tracking the entity; here the
            // action is queued on the local client instead.
            Minecraft.getInstance().execute(() -> action.accept(manager));
        }
    }
}
