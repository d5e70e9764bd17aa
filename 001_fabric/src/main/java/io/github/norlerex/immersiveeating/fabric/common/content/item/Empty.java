/*
 * Backs the GeckoLib animations of every listed food. It registers three triggerable controllers,
 * eat, switchin and switchout, on one synced singleton, and each stays stopped unless triggered.
 * Static helpers find the AnimatableManager for a stack by its GeckoLib id, falling back to the
 * player's controller id from ClientAnimationManager when the stack has none. Those helpers
 * trigger, stop or query a controller whose name is also its animation name. The eat controller's
 * keyframes play sounds, start a camera bite shake and pass "custom_use" instructions to
 * AnimationUtils. Rendering uses a CustomRenderer chosen by the held item's id.
 */
package io.github.norlerex.immersiveeating.fabric.common.content.item;

import io.github.norlerex.immersiveeating.fabric.client.ClientSoundHandler;
import io.github.norlerex.immersiveeating.fabric.client.animation.CameraShake;
import io.github.norlerex.immersiveeating.fabric.client.animation.ClientAnimationManager;
import io.github.norlerex.immersiveeating.fabric.client.render.CustomRenderer;
import io.github.norlerex.immersiveeating.fabric.init.ModItems;
import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import java.util.function.Consumer;
import java.util.stream.LongStream;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Empty extends class_1792 implements GeoItem {
    private static final RawAnimation EAT = RawAnimation.begin().thenPlay("eat");
    private static final RawAnimation SWITCH_IN = RawAnimation.begin().thenPlay("switchin");
    private static final RawAnimation SWITCH_OUT = RawAnimation.begin().thenPlay("switchout");
    private static final String CUSTOM_USE_INSTRUCTION = "custom_use";
    /**
     * One cache serves the singleton. The managers inside it are keyed by animatable id, and that
     * is how per-stack animation state is kept apart.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Empty(class_1793 settings) {
        super(settings);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public static boolean isAnimationPlaying() {
        var player = class_310.method_1551().field_1724;
        // Checks both the player's fallback controller id and the main-hand stack's id, since the
        // eat animation may run under either.
        return player != null && LongStream.of(ClientAnimationManager.getOrCreateControllerId(player), animatableIdFor(player.method_6047()))
                .anyMatch(id -> ModItems.EMPTY.getAnimatableInstanceCache().getManagerForId(id).getAnimationControllers().get("eat").isPlayingTriggeredAnimation());
    }

    public static boolean isClientAnimationPlaying(class_1799 stack, String controllerName) {
        // An empty stack is never playing, and the cache is not consulted.
        if (stack.method_7960()) {
            return false;
        }
        AnimationController<?> controller = managerFor(stack).getAnimationControllers().get(controllerName);
        // An unknown controller name gives null, which counts as not playing.
        return controller != null && controller.isPlayingTriggeredAnimation();
    }

    public static void triggerClientAnimation(class_1799 stack, String controllerName) {
        // Controller and animation share a name; for example, "eat" triggers EAT on the "eat"
        // controller.
        managerFor(stack).tryTriggerAnimation(controllerName, controllerName);
    }

    public static void stopClientAnimation(class_1799 stack, String controllerName) {
        managerFor(stack).stopTriggeredAnimation(controllerName, controllerName);
    }

    private static AnimatableManager<Empty> managerFor(class_1799 stack) {
        return ModItems.EMPTY.getAnimatableInstanceCache().getManagerForId(animatableIdFor(stack));
    }

    public static long animatableIdFor(class_1799 stack) {
        long id = GeoItem.getId(stack);
        // Long.MAX_VALUE from GeoItem.getId means the stack has no id, so the player's controller
        // id stands in. With no player, that fallback is Long.MAX_VALUE again.
        return id == Long.MAX_VALUE ? ClientAnimationManager.getOrCreateControllerId(class_310.method_1551().field_1724) : id;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition of 0 and a predicate that always returns STOP mean the controller plays
        // only when triggered.
        controllers.add(new AnimationController<>(this, "eat", 0, state -> PlayState.STOP)
                .triggerableAnim("eat", EAT)
                .setSoundKeyframeHandler(event -> {
                    // The keyframe's sound string is parsed as an id and played for the player,
                    // and every sound keyframe also counts as a bite for CameraShake.
                    ClientSoundHandler.play(class_2960.method_60654(event.getKeyframeData().getSound()));
                    CameraShake.bite();
                })
                .setCustomInstructionKeyframeHandler(event -> {
                    // Only instruction text containing "custom_use" sets the request;
                    // AnimationUtils.updateCustomUseState acts on it later.
                    if (event.getKeyframeData().getInstructions().contains(CUSTOM_USE_INSTRUCTION)) {
                        AnimationUtils.requestCustomUse();
                    }
                }));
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
            @Override
            public CustomRenderer getGeoItemRenderer() {
                var player = class_310.method_1551().field_1724;
                // The renderer follows the current main-hand item and falls back to the id of
                // ModItems.EMPTY when there is no player, so one provider serves every food.
                class_2960 id = class_7923.field_41178.method_10221(player == null ? ModItems.EMPTY : player.method_6047().method_7909());
                // computeIfAbsent builds one renderer per id and reuses it on later calls.
                return CustomRenderer.rendererMap.computeIfAbsent(id.toString(), name -> new CustomRenderer(id.toString()));
            }
        });
    }
}
