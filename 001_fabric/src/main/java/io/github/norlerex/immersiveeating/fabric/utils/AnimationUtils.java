/*
 * Drives one client eat session at a time through static state. beginAnimationSession opens a
 * ClientAnimationManager session, copies the main-hand stack and marks a request pending.
 * onAnimationStatus, for the current session only, either locks input and triggers eat on the
 * copy, or stops the animation and ends the session. While input is locked, checkEatAnimationState
 * reports the finish once eat stops playing, and cancelIfHeldItemChanged aborts when the held
 * stack no longer matches. endSession resets the session fields, and a switchin tracker and a
 * custom-use flag run alongside.
 */
package io.github.norlerex.immersiveeating.fabric.utils;

import io.github.norlerex.immersiveeating.fabric.client.animation.ClientAnimationManager;
import io.github.norlerex.immersiveeating.fabric.client.mixin.accessor.ItemInHandRendererAccessor;
import io.github.norlerex.immersiveeating.fabric.client.network.ClientNetwork;
import io.github.norlerex.immersiveeating.fabric.common.content.item.Empty;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class AnimationUtils {
    /**
     * A pending request counts for only 20 ticks; after that, isAnimationRequestPending is false
     * even without a reply.
     */
    private static final int REQUEST_TIMEOUT_TICKS = 20;
    /**
     * Public, -1 outside a locked session, and set on acceptance.
     */
    public static int lockedHotbarSlot = -1;
    private static class_1799 sessionStack = class_1799.field_8037;
    private static boolean requestPending;
    private static int requestTick;
    private static boolean inputLocked;
    private static boolean customUseRequested;
    private static class_1799 switchInStack = class_1799.field_8037;

    public static void beginAnimationSession(class_310 mc) {
        ClientAnimationManager.beginSession(mc.field_1724);
        // A copy, so later changes to the held stack don't alter it; cancelIfHeldItemChanged
        // compares against it.
        sessionStack = mc.field_1724.method_6047().method_7972();
        requestPending = true;
        requestTick = mc.field_1724.field_6012;
    }

    public static UUID getAnimationSessionId(class_310 mc) {
        return ClientAnimationManager.getSessionId(mc.field_1724);
    }

    public static void onAnimationStatus(UUID sessionId, boolean accepted) {
        class_310 mc = class_310.method_1551();
        // Replies for another session or an ended one are ignored, so a late answer cannot lock
        // input.
        if (mc.field_1724 == null || sessionId == null || !sessionId.equals(getAnimationSessionId(mc))) {
            return;
        }
        requestPending = false;
        if (accepted) {
            inputLocked = true;
            lockedHotbarSlot = mc.field_1724.method_31548().field_7545;
            Empty.triggerClientAnimation(sessionStack, "eat");
        } else {
            Empty.stopClientAnimation(sessionStack, "eat");
            endSession(mc.field_1724);
        }
    }

    public static boolean isAnimationRequestPending() {
        class_746 player = class_310.method_1551().field_1724;
        // Example: a request made at tick 100 is still pending at tick 119 but not at tick 120.
        return requestPending && player != null && player.field_6012 - requestTick < REQUEST_TIMEOUT_TICKS;
    }

    public static boolean isAnimationLocked() {
        // True only while eat still plays on the session stack; isInputLocked ignores the
        // animation.
        return inputLocked && Empty.isClientAnimationPlaying(sessionStack, "eat");
    }

    public static boolean isInputLocked() {
        return inputLocked;
    }

    public static void checkEatAnimationState() {
        class_310 mc = class_310.method_1551();
        // The finish is sent with the session id before endSession clears that id.
        if (inputLocked && !Empty.isClientAnimationPlaying(sessionStack, "eat")) {
            ClientNetwork.sendFinishUse(class_1268.field_5808, getAnimationSessionId(mc));
            endSession(mc.field_1724);
        }
    }

    public static void stopAnimationControl() {
        class_310 mc = class_310.method_1551();
        UUID sessionId = getAnimationSessionId(mc);
        // The animation stops locally in every case; the server is told only when a session id
        // exists.
        Empty.stopClientAnimation(sessionStack, "eat");
        if (sessionId != null) {
            ClientNetwork.sendStopAnimation(sessionId);
        }
        endSession(mc.field_1724);
    }

    public static void cancelIfHeldItemChanged(class_310 mc) {
        if ((inputLocked || isAnimationRequestPending()) && mc.field_1724 != null
                && !class_1799.method_31577(sessionStack, mc.field_1724.method_6047())) {
            stopAnimationControl();
        }
    }

    public static void clearAnimationState() {
        ClientAnimationManager.clearAll();
        switchInStack = class_1799.field_8037;
        customUseRequested = false;
        // Passing null makes endSession leave ClientAnimationManager alone, since clearAll has
        // already emptied it.
        endSession(null);
    }

    public static void requestCustomUse() {
        customUseRequested = true;
    }

    public static void updateCustomUseState(class_310 mc) {
        if (!customUseRequested) {
            return;
        }
        // Cleared first, so one keyframe causes at most one send.
        customUseRequested = false;
        if (inputLocked && mc.field_1724 != null) {
            // Outside a locked session the request is dropped. Inside one, the server is told, and
            // the rendered main-hand item is emptied through the accessor.
            ClientNetwork.sendCustomUsing(class_1268.field_5808, mc.field_1724.method_6047().method_7909(), 1);
            ((ItemInHandRendererAccessor) mc.field_1773.field_4012).setMainHandItem(class_1799.field_8037);
        }
    }

    public static void beginSwitchInAnimation(class_1799 stack) {
        switchInStack = stack.method_7972();
    }

    public static void updateSwitchInAnimation() {
        class_746 player = class_310.method_1551().field_1724;
        if (switchInStack.method_7960()) {
            return;
        }
        // Stops switchin early if the player is gone or the held stack changed; otherwise the
        // tracker is cleared once switchin ends on its own.
        if (player == null || !class_1799.method_31577(switchInStack, player.method_6047())) {
            Empty.stopClientAnimation(switchInStack, "switchin");
            switchInStack = class_1799.field_8037;
        } else if (!Empty.isClientAnimationPlaying(switchInStack, "switchin")) {
            switchInStack = class_1799.field_8037;
        }
    }

    private static void endSession(class_746 player) {
        // Resetting lockedHotbarSlot here also shows outside readers that no session holds a slot.
        ClientAnimationManager.clearSession(player);
        sessionStack = class_1799.field_8037;
        requestPending = false;
        inputLocked = false;
        lockedHotbarSlot = -1;
    }
}
