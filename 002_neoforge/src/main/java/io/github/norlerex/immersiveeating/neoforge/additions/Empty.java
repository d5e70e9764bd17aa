/*
 * A single GeckoLib item draws whichever food was last passed to setDrawnFood, taking its model,
 * texture and animation files from that food's registry path under the food namespace. Animation
 * managers are looked up per stack by GeoItem id, and stacks without one fall back to the local
 * player's controller id. Three triggerable controllers play eat, switchin and switchout. When the
 * eat controller sees its triggered animation end, it closes the client session through
 * AnimationUtils, and its sound keyframes go to the server through the same class. For the local
 * player's instance, the renderer also passes the camera bone's rotation to
 * CameraRotationComposer.
 */
package io.github.norlerex.immersiveeating.neoforge.additions;

import io.github.norlerex.immersiveeating.neoforge.client.CameraRotationComposer;
import io.github.norlerex.immersiveeating.neoforge.init.ModItems;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Empty extends Item implements GeoItem {
    private static final RawAnimation EAT = RawAnimation.begin().thenPlay("eat");
    private static final RawAnimation SWITCH_IN = RawAnimation.begin().thenPlay("switchin");
    private static final RawAnimation SWITCH_OUT = RawAnimation.begin().thenPlay("switchout");

    /**
     * Static because the model callbacks receive no stack, so every renderer shares it. It holds
     * AIR until setDrawnFood is called, which makes lookups point at paths built from air.
     */
    private static Item drawnFood = Items.AIR;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Empty(Properties properties) {
        super(properties);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public static void setDrawnFood(Item food) {
        drawnFood = food;
    }

    public static boolean isClientAnimationPlaying(ItemStack stack, String controllerName) {
        // An empty stack has no instance to inspect, so it counts as not playing.
        if (stack.isEmpty()) {
            return false;
        }
        // The lookup goes through the cache of the registered EMPTY item, not of this instance, so
        // any caller can ask about any stack. An unknown controller name yields false.
        AnimationController<?> controller = ModItems.EMPTY.get().getAnimatableInstanceCache()
                .getManagerForId(animatableIdFor(stack)).getAnimationControllers().get(controllerName);
        return controller != null && controller.isPlayingTriggeredAnimation();
    }

    public static void triggerClientAnimation(ItemStack stack, String controllerName) {
        // The animation is triggered under the controller's own name, which works because
        // registerControllers names each triggerable animation after its controller.
        ModItems.EMPTY.get().getAnimatableInstanceCache().getManagerForId(animatableIdFor(stack))
                .tryTriggerAnimation(controllerName, controllerName);
    }

    private static long animatableIdFor(ItemStack stack) {
        // Long.MAX_VALUE is treated as "no id". Such stacks share the local player's controller
        // id, which SessionTest also sends as the id the server refuses.
        long id = GeoItem.getId(stack);
        return id == Long.MAX_VALUE ? AnimationUtils.getAnimationControllerId(Minecraft.getInstance()) : id;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A one-element array lets the lambda keep the previous frame's playing flag, so the end
        // of the animation can be detected.
        boolean[] eating = {false};
        // Besides the state handler, the eat controller parses each sound keyframe's name as a
        // ResourceLocation and hands it to AnimationUtils.sendSound.
        controllers.add(new AnimationController<>(this, "eat", 0, state -> {
            boolean playing = state.getController().isPlayingTriggeredAnimation();
            // Only the step from playing to not playing finishes the session. For example, frames
            // true, true, false call finishAnimationSession on the third frame alone, once per
            // animation.
            if (eating[0] && !playing) {
                AnimationUtils.finishAnimationSession();
            }
            eating[0] = playing;
            return playing ? PlayState.CONTINUE : PlayState.STOP;
        }).receiveTriggeredAnimations().triggerableAnim("eat", EAT)
                .setSoundKeyframeHandler(event -> AnimationUtils.sendSound(ResourceLocation.parse(event.getKeyframeData().getSound()))));
        // Both handlers return STOP, leaving these two controllers to play only what
        // triggerClientAnimation starts.
        controllers.add(new AnimationController<>(this, "switchin", 0, state -> PlayState.STOP)
                .triggerableAnim("switchin", SWITCH_IN));
        controllers.add(new AnimationController<>(this, "switchout", 0, state -> PlayState.STOP)
                .triggerableAnim("switchout", SWITCH_OUT));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private GeoItemRenderer<Empty> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // Built lazily on the first request, then reused by this provider for every later
                // call.
                if (renderer == null) {
                    renderer = new GeoItemRenderer<>(new GeoModel<>() {
                        @Override
                        public ResourceLocation getModelResource(Empty animatable) {
                            return heldFoodResource("geo/item/", ".geo.json");
                        }

                        @Override
                        public ResourceLocation getTextureResource(Empty animatable) {
                            return heldFoodResource("textures/item/", ".png");
                        }

                        @Override
                        public ResourceLocation getAnimationResource(Empty animatable) {
                            return heldFoodResource("animations/", ".animation.json");
                        }

                        @Override
                        public void setCustomAnimations(Empty animatable, long instanceId, AnimationState<Empty> animationState) {
                            // The camera follows the "camera" bone of the local player's animations.
                            if (instanceId == AnimationUtils.getAnimationControllerId(Minecraft.getInstance())) {
                                getBone("camera").ifPresent(bone -> CameraRotationComposer.captureBlockbenchRotationRadians(
                                        bone.getRotX(), bone.getRotY(), bone.getRotZ()));
                            }
                        }
                    });
                }
                return renderer;
            }
        });
    }

    private static ResourceLocation heldFoodResource(String folder, String suffix) {
        // With an apple drawn, the model is food:geo/item/apple.geo.json. The namespace is always
        // food, whatever the drawn item's own namespace is.
        String path = BuiltInRegistries.ITEM.getKey(drawnFood).getPath();
        return ResourceLocation.fromNamespaceAndPath("food", folder + path + suffix);
    }
}
