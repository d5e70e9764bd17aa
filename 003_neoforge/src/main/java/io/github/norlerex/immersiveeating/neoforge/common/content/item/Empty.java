/*
 * GeckoLib-animated item that draws whichever food is set in drawnFood. Its model and texture are
 * looked up under the "food" namespace by that food's registry path, and its animation comes from
 * AnimationResourceChecker. The static helpers reach per-stack animation managers through the
 * registered ModItems.EMPTY instance's cache, keyed by the stack's GeckoLib id or, for a stack
 * without one, by the id the controllerId hook reports. Client code installs the static hooks;
 * until then they do nothing, report no session and return an empty stack and Long.MAX_VALUE. When
 * the eat controller's triggered animation stops, it stops sounds, finishes any open session and
 * clears the session stack.
 */
package io.github.norlerex.immersiveeating.neoforge.common.content.item;

import io.github.norlerex.immersiveeating.neoforge.client.animation.AnimationResourceChecker;
import io.github.norlerex.immersiveeating.neoforge.client.animation.CameraRotationComposer;
import io.github.norlerex.immersiveeating.neoforge.init.ModItems;

import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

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
     * A keyframe whose instruction text contains this string makes the eat controller re-equip the
     * main-hand stack partway through the animation.
     */
    private static final String CUSTOM_USE_INSTRUCTION = "custom_use";

    /**
     * With these no-op defaults the item can load and animate before any hooks are set;
     * setClientHooks replaces six of them, and setClientSoundHooks replaces the two sound hooks.
     */
    private static Consumer<ItemStack> reequipHook = stack -> {
    };
    private static Supplier<ItemStack> mainHandStackHook = () -> ItemStack.EMPTY;
    private static Runnable clearSessionStackHook = () -> {
    };
    private static Runnable finishSessionHook = () -> {
    };
    private static Supplier<UUID> sessionIdHook = () -> null;
    /**
     * The default equals the no-id value that GeoItem.getId returns. Without a hook, a stack
     * lacking an id therefore maps to the Long.MAX_VALUE manager.
     */
    private static LongSupplier controllerIdHook = () -> Long.MAX_VALUE;
    private static Consumer<ResourceLocation> playSoundHook = soundId -> {
    };
    private static Runnable stopSoundsHook = () -> {
    };

    /**
     * Because this field is static, every rendered Empty stack shows the same food. It stays AIR
     * until client code calls setDrawnFood.
     */
    private static Item drawnFood = Items.AIR;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Empty(Properties properties) {
        super(properties);
        // Registering as a synced singleton lets the server trigger animations on this item, and
        // GeckoLib relays them to clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public static void setClientHooks(Consumer<ItemStack> reequip, Supplier<ItemStack> mainHandStack, Runnable clearSessionStack,
                                      Runnable finishSession, Supplier<Item> mainHandItem, Supplier<UUID> sessionId,
                                      LongSupplier controllerId) {
        reequipHook = reequip;
        mainHandStackHook = mainHandStack;
        clearSessionStackHook = clearSessionStack;
        finishSessionHook = finishSession;
        sessionIdHook = sessionId;
        controllerIdHook = controllerId;
    }

    public static void setClientSoundHooks(Consumer<ResourceLocation> play, Runnable stop) {
        playSoundHook = play;
        stopSoundsHook = stop;
    }

    // The food the hand renderer draws, during a switch-out the old one.
    public static void setDrawnFood(Item food) {
        drawnFood = food;
    }

    /**
     * Looks up the named controller on the manager for the stack's animatable id. An empty stack,
     * an unknown controller name and a controller with no triggered animation playing all give
     * false.
     */
    public static boolean isClientAnimationPlaying(ItemStack stack, String controllerName) {
        if (stack.isEmpty()) {
            return false;
        }
        AnimationController<?> controller = ModItems.EMPTY.get().getAnimatableInstanceCache()
                .getManagerForId(animatableIdFor(stack)).getAnimationControllers().get(controllerName);
        return controller != null && controller.isPlayingTriggeredAnimation();
    }

    /**
     * The trigger name is the controller name, which matches the three controllers registered
     * below, where each trigger shares its controller's name.
     */
    public static void triggerClientAnimation(ItemStack stack, String controllerName) {
        ModItems.EMPTY.get().getAnimatableInstanceCache().getManagerForId(animatableIdFor(stack))
                .tryTriggerAnimation(controllerName, controllerName);
    }

    /**
     * A stack with no GeckoLib id yet reports Long.MAX_VALUE; it then falls back to whatever id
     * controllerIdHook reports, so such a stack shares that manager.
     */
    public static long animatableIdFor(ItemStack stack) {
        long id = GeoItem.getId(stack);
        return id == Long.MAX_VALUE ? controllerIdHook.getAsLong() : id;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The flag is a one-element array so the state lambda can remember whether the previous
        // frame was playing. Each registerControllers call creates its own flag.
        boolean[] eating = {false};
        controllers.add(new AnimationController<>(this, "eat", 0, state -> {
            boolean playing = state.getController().isPlayingTriggeredAnimation();
            if (eating[0] && !playing) {
                // The eat animation ended, run out or stopped by the server: its sounds stop, and the
                // local session is finished (or reported cancelled) before the request state clears.
                stopSoundsHook.run();
                if (sessionIdHook.get() != null) {
                    finishSessionHook.run();
                }
                clearSessionStackHook.run();
            }
            // The flag is updated after the check, so the cleanup above runs only on the frame
            // where playing turns from true to false, not on every idle frame.
            eating[0] = playing;
            // Returning STOP while idle keeps the controller from running anything between
            // triggers.
            return playing ? PlayState.CONTINUE : PlayState.STOP;
        }).receiveTriggeredAnimations().triggerableAnim("eat", EAT)
                .setSoundKeyframeHandler(event -> playSoundHook.accept(ResourceLocation.parse(event.getKeyframeData().getSound())))
                .setCustomInstructionKeyframeHandler(event -> {
                    // At the keyframe marked custom_use, the current main-hand stack is
                    // re-equipped; until the hooks are set, that stack is empty.
                    if (event.getKeyframeData().getInstructions().contains(CUSTOM_USE_INSTRUCTION)) {
                        reequipHook.accept(mainHandStackHook.get());
                    }
                }));
        // switchin and switchout have no idle state of their own; they play only when triggered.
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
            // The renderer is built on first request and reused afterwards. Its model methods are
            // called at render time, so they read whatever drawnFood holds at that moment.
            private GeoItemRenderer<Empty> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (renderer == null) {
                    renderer = new GeoItemRenderer<>(new GeoModel<>() {
                        @Override
                        public ResourceLocation getModelResource(Empty animatable) {
                            // For example, a drawnFood of minecraft:bread gives
                            // food:geo/item/bread.geo.json here and food:textures/item/bread.png
                            // below; the food's own namespace is dropped.
                            return heldFoodResource("geo/item/", ".geo.json");
                        }

                        @Override
                        public ResourceLocation getTextureResource(Empty animatable) {
                            return heldFoodResource("textures/item/", ".png");
                        }

                        @Override
                        public ResourceLocation getAnimationResource(Empty animatable) {
                            return AnimationResourceChecker.animationResource(drawnFood);
                        }

                        @Override
                        public void setCustomAnimations(Empty animatable, long instanceId, AnimationState<Empty> animationState) {
                            // The camera follows the "camera" bone of the food in hand.
                            if (instanceId == animatableIdFor(mainHandStackHook.get())) {
                                // The rotations of the bone are passed on in radians; other Empty
                                // stacks being drawn, such as the old stack during a switch-out,
                                // never move the camera.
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
        String path = BuiltInRegistries.ITEM.getKey(drawnFood).getPath();
        return ResourceLocation.fromNamespaceAndPath("food", folder + path + suffix);
    }
}
