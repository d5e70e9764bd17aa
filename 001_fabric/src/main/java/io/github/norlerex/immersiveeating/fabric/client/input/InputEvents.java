/*
 * Client input driver for the eating animation. At tick start it advances the switch-in animation,
 * clears the right-click latch and lets an attack press cancel a locked animation. At tick end it
 * polls the animation key, syncs use and held-item state, stops control when another screen or
 * perspective is active, and pins the hotbar slot while locked. handleRightClick is the entry
 * point for use-button clicks and shares the rightClickHandled latch with the tick handlers; all
 * state is static.
 */
package io.github.norlerex.immersiveeating.fabric.client.input;

import io.github.norlerex.immersiveeating.fabric.Food;
import io.github.norlerex.immersiveeating.fabric.KaleidoscopeImmersiveEating;
import io.github.norlerex.immersiveeating.fabric.client.events.GameplayEvents;
import io.github.norlerex.immersiveeating.fabric.client.network.ClientNetwork;
import io.github.norlerex.immersiveeating.fabric.common.config.Config;
import io.github.norlerex.immersiveeating.fabric.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.fabric.common.content.item.Empty;
import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public final class InputEvents {
    /**
     * Debug offsets changed by updateDebugKeys in steps of 0.05 (rotation 0.01) and logged; they
     * change only while Food.DEBUG is on and input is unlocked.
     */
    public static float debugX = -1.5f;
    public static float debugY = 0.05f;
    public static float debugZ = -0.3f;
    public static float debugRotation = 0;
    /**
     * Latch for one press of the use key: set once an animation starts, cleared whenever the key
     * is up or the player is missing, so holding the button does not restart it.
     */
    private static boolean rightClickHandled;

    private InputEvents() {
    }

    public static void register() {
        GameplayEvents.register();
        ClientTickEvents.START_CLIENT_TICK.register(InputEvents::onClientTickStart);
        ClientTickEvents.END_CLIENT_TICK.register(InputEvents::onClientTick);
    }

    /**
     * Returns true when a held food item takes the click: while input is locked or an animation
     * plays, or on the right-button start path. False leaves the click to normal handling.
     */
    public static boolean handleRightClick(class_310 mc) {
        // Cleared before the other checks so a release is seen even when the method returns early.
        if (mc == null || !mc.field_1690.field_1904.method_1434()) {
            rightClickHandled = false;
        }

        if (mc == null || mc.field_1724 == null || !mc.field_1690.method_31044().method_31034()) {
            return false;
        }

        AnimationUtils.cancelIfHeldItemChanged(mc);

        class_1799 stack = mc.field_1724.method_6047();
        if (!FoodDefinitionManager.init_ItemList.contains(stack.method_7909())) {
            return false;
        }

        if (AnimationUtils.isInputLocked() || Empty.isAnimationPlaying()) {
            return true;
        }

        if (Config.ENABLE_RIGHT_BUTTON.get()
                && !mc.field_1724.method_18276()
                && !isAnimationGui(mc.field_1755)
                && !GameplayEvents.shouldAllowTargetInteraction(mc)) {
            // Only the first call of a press tries to start. If the start fails, the latch stays
            // false and the next call while the button is held tries again.
            if (!rightClickHandled) {
                rightClickHandled = GameplayEvents.startRightClickAnimation(stack);
            }
            return true;
        }

        return false;
    }

    private static void onClientTickStart(class_310 mc) {
        AnimationUtils.updateSwitchInAnimation();

        if (mc.field_1724 == null || !mc.field_1690.field_1904.method_1434()) {
            rightClickHandled = false;
        }

        if (mc.field_1724 == null || isAnimationGui(mc.field_1755)) {
            return;
        }

        if (AnimationUtils.isInputLocked()) {
            // An attack press cancels the locked animation and swings the main hand
            if (mc.field_1690.field_1886.method_1436()) {
                AnimationUtils.stopAnimationControl();
                mc.field_1724.method_6104(class_1268.field_5808);
            }
            return;
        }
    }

    private static void onClientTick(class_310 mc) {
        if (mc.field_1724 == null) {
            AnimationUtils.clearAnimationState();
            return;
        }

        if (ModKeyMappings.ANIMATION.method_1436()) {
            startKeyboardAnimation(mc);
        }

        AnimationUtils.updateCustomUseState(mc);

        if (!isAnimationGui(mc.field_1755)) {
            AnimationUtils.cancelIfHeldItemChanged(mc);
        }

        // && binds tighter than ||, so control stops if a screen other than an animation GUI is
        // open, or if the perspective check fails.
        if (mc.field_1755 != null && !isAnimationGui(mc.field_1755) || !mc.field_1690.method_31044().method_31034()) {
            if (AnimationUtils.isInputLocked()) {
                AnimationUtils.stopAnimationControl();
            }
        } else {
            AnimationUtils.checkEatAnimationState();

            // Keep the hotbar selection fixed while the animation is locked
            if (AnimationUtils.isAnimationLocked()) {
                // Rewrites the selected slot every tick, undoing any slot change while locked; -1
                // marks that no slot is locked.
                mc.field_1724.method_31548().field_7545 = AnimationUtils.lockedHotbarSlot;
            } else {
                AnimationUtils.lockedHotbarSlot = -1;
            }
        }

        if (AnimationUtils.isInputLocked() || !Food.DEBUG) {
            return;
        }

        updateDebugKeys(mc);
    }

    private static void startKeyboardAnimation(class_310 mc) {
        // Same guards as the right-click start, plus a refusal when the target allows normal
        // interaction.
        if (mc.field_1724 == null
                || !mc.field_1690.method_31044().method_31034()
                || Empty.isAnimationPlaying()
                || GameplayEvents.shouldAllowTargetInteraction(mc)
                || AnimationUtils.isAnimationLocked()
                || AnimationUtils.isAnimationRequestPending()
        ) {
            return;
        }

        class_1799 stack = mc.field_1724.method_6047();
        if (Empty.isClientAnimationPlaying(stack, "switchin")) {
            return;
        }

        if (!FoodDefinitionManager.init_ItemList.contains(stack.method_7909())) {
            return;
        }

        AnimationUtils.beginAnimationSession(mc);
        ClientNetwork.sendAnimation(AnimationUtils.getAnimationSessionId(mc));
    }

    private static void updateDebugKeys(class_310 mc) {
        // Each of eight option key bindings nudges one offset per press; the three translate
        // values are then logged.
        if (mc.field_1690.field_1822.method_1436()) debugX += 0.05f;
        if (mc.field_1690.field_1844.method_1436()) debugX -= 0.05f;
        if (mc.field_1690.field_1869.method_1436()) debugY -= 0.05f;
        if (mc.field_1690.field_1831.method_1436()) debugZ -= 0.05f;
        if (mc.field_1690.field_1890.method_1436()) debugRotation += 0.01f;
        if (mc.field_1690.field_1845.method_1436()) debugRotation -= 0.01f;
        if (mc.field_1690.field_1907.method_1436()) debugY += 0.05f;
        if (mc.field_1690.field_1835.method_1436()) debugZ += 0.05f;

        KaleidoscopeImmersiveEating.LOGGER.debug("translate = {}, {}, {}", debugX, debugY, debugZ);
    }

    /**
     * Screens of these two types do not stop a locked animation, but they block the right-click
     * start and the attack cancel.
     */
    private static boolean isAnimationGui(class_437 screen) {
        return screen instanceof class_408 || screen instanceof class_465;
    }
}
