/*
 * Drives switch animations for listed food items by watching the held main-hand stack at the head
 * of method_3220 and the renderer's field_4047 at its tail. A selection change seen at the head
 * can start a switchout animation and enter a waiting state; the tail then pins field_4047 and two
 * floats to the old item until that animation stops, installs the pending item and starts
 * switchin. Separately, off-hand rendering is cancelled while a listed item is, or is about to be,
 * in the main hand.
 */
package io.github.norlerex.immersiveeating.fabric.client.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.norlerex.immersiveeating.fabric.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.fabric.common.content.item.Empty;
import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Triggers item-specific switch-in/switch-out animations using vanilla item-in-hand state
 * and hides the off hand while a custom main-hand item is rendered.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public abstract class ItemInHandRendererMixin {

    @Shadow private class_1799 field_4047;
    @Shadow private float field_4043;
    @Shadow private float field_4053;

    @Shadow public abstract void method_3215(class_1268 hand);

    /**
     * Last main-hand stack seen at the head of method_3220, compared on each call to spot a
     * selection change.
     */
    @Unique private class_1799 food$selectedMainHandItem = class_1799.field_8037;
    /**
     * Last field_4047 value recorded at the tail; a switchout plays on this stack, and it lags the
     * selection while a switchout runs.
     */
    @Unique private class_1799 food$renderedMainHandItem = class_1799.field_8037;
    /**
     * Pending and switch-out stacks only matter while food$waitingForSwitchOut is true and go back
     * to field_8037 when it ends.
     */
    @Unique private class_1799 food$pendingMainHandItem = class_1799.field_8037;
    @Unique private class_1799 food$switchOutItem = class_1799.field_8037;
    /**
     * The two tracked flags make the first observation a baseline, so no animation fires for the
     * stack present when tracking starts or restarts.
     */
    @Unique private boolean food$hasTrackedSelectedItem;
    @Unique private boolean food$hasTrackedRenderedItem;
    @Unique private boolean food$waitingForSwitchOut;
    @Unique private boolean food$hasTrackedCustomMainHand;
    @Unique private boolean food$customMainHand;

    @Inject(method = "method_3220", at = @At("HEAD"))
    private void food$prepareOffHandEquipAnimation(CallbackInfo ci) {
        var mc = class_310.method_1551();
        if (mc.field_1724 == null) {
            this.food$hasTrackedCustomMainHand = false;
            this.food$customMainHand = false;
            return;
        }

        boolean currentCustomMainHand = FoodDefinitionManager.init_ItemList.contains(mc.field_1724.method_6047().method_7909());
        // Only a true-to-false change calls method_3215 for field_5810, the hand whose rendering
        // food$hideOffHandForCustomMainHand cancels; the first call after a reset only records the
        // state.
        if (this.food$hasTrackedCustomMainHand && this.food$customMainHand && !currentCustomMainHand) {
            this.method_3215(class_1268.field_5810);
        }
        this.food$customMainHand = currentCustomMainHand;
        this.food$hasTrackedCustomMainHand = true;
    }

    @Inject(method = "method_3228", at = @At("HEAD"), cancellable = true)
    private void food$hideOffHandForCustomMainHand(class_742 player, float partialTick, float pitch, class_1268 hand, float swingProgress, class_1799 stack, float equipProgress, class_4587 poseStack, class_4597 bufferSource, int packedLight, CallbackInfo ci) {
        if (hand == class_1268.field_5810 && food$isCustomMainHandBeingRendered(player)) {
            ci.cancel();
        }
    }

    @Unique
    private boolean food$isCustomMainHandBeingRendered(class_742 player) {
        // While a switchout waits the old item is still drawn, so the off hand stays hidden even
        // if the new selection is not listed.
        if (this.food$waitingForSwitchOut) {
            return true;
        }
        // Checking food$renderedMainHandItem too keeps the off hand hidden until the tail records
        // the new rendered item.
        return FoodDefinitionManager.init_ItemList.contains(player.method_6047().method_7909())
                || !this.food$renderedMainHandItem.method_7960() && FoodDefinitionManager.init_ItemList.contains(this.food$renderedMainHandItem.method_7909());
    }

    @Inject(method = "method_3220", at = @At("HEAD"))
    private void food$triggerSwitchOut(CallbackInfo ci) {
        var mc = class_310.method_1551();
        // Losing the player or failing the options check stops both switch animations and drops
        // all tracking, so the next valid call starts a fresh baseline.
        if (mc.field_1724 == null || !mc.field_1690.method_31044().method_31034()) {
            food$stopSwitchAnimations();
            food$resetTracking();
            return;
        }

        class_1799 currentMainHandItem = mc.field_1724.method_6047();
        if (!this.food$hasTrackedSelectedItem) {
            this.food$selectedMainHandItem = currentMainHandItem.method_7972();
            this.food$hasTrackedSelectedItem = true;
            return;
        }

        if (!class_1799.method_31577(this.food$selectedMainHandItem, currentMainHandItem)) {
            this.food$selectedMainHandItem = currentMainHandItem.method_7972();
            // A second change during a switchout does not restart it; the selection is recorded
            // but the pending item stays the first one chosen.
            if (!this.food$waitingForSwitchOut && food$trigger(this.food$renderedMainHandItem, "switchout")) {
                this.food$switchOutItem = this.food$renderedMainHandItem.method_7972();
                this.food$pendingMainHandItem = currentMainHandItem.method_7972();
                this.food$waitingForSwitchOut = true;
            }
        }
    }

    @Inject(method = "method_3220", at = @At("TAIL"))
    private void food$triggerSwitchIn(CallbackInfo ci) {
        if (!this.food$hasTrackedSelectedItem) {
            return;
        }

        if (this.food$waitingForSwitchOut) {
            // While the switchout plays, field_4047 is set back to the old item with both floats
            // at 1.0F on every call, overwriting what the vanilla body set.
            if (Empty.isClientAnimationPlaying(this.food$switchOutItem, "switchout")) {
                this.field_4047 = this.food$switchOutItem.method_7972();
                this.field_4043 = 1.0F;
                this.field_4053 = 1.0F;
                return;
            }

            // Once it stops, the pending item is installed with both floats at 0.0F and recorded
            // as rendered so the change check below does not fire again, then switchin starts.
            this.field_4047 = this.food$pendingMainHandItem.method_7972();
            this.field_4043 = 0.0F;
            this.field_4053 = 0.0F;
            this.food$renderedMainHandItem = this.field_4047.method_7972();
            this.food$waitingForSwitchOut = false;
            this.food$switchOutItem = class_1799.field_8037;
            this.food$pendingMainHandItem = class_1799.field_8037;
            food$trigger(this.field_4047, "switchin");
            return;
        }

        if (!this.food$hasTrackedRenderedItem) {
            this.food$renderedMainHandItem = this.field_4047.method_7972();
            this.food$hasTrackedRenderedItem = true;
            return;
        }

        // A field_4047 change made by the vanilla body starts switchin; the rendered item is
        // updated whether or not food$trigger finds an animation.
        if (!class_1799.method_31577(this.food$renderedMainHandItem, this.field_4047)) {
            food$trigger(this.field_4047, "switchin");
            this.food$renderedMainHandItem = this.field_4047.method_7972();
        }
    }

    @Unique
    private static boolean food$trigger(class_1799 stack, String controllerName) {
        if (!class_310.method_1551().field_1690.method_31044().method_31034()
                || stack.method_7960()
                || !FoodDefinitionManager.init_ItemList.contains(stack.method_7909())
                || !food$hasAnimation(stack, controllerName)) {
            return false;
        }

        // Switch-in also begins the AnimationUtils switch-in state before the controller is
        // triggered; switchout only triggers.
        if ("switchin".equals(controllerName)) {
            AnimationUtils.beginSwitchInAnimation(stack);
        }
        Empty.triggerClientAnimation(stack, controllerName);
        return true;
    }

    @Unique
    private static boolean food$hasAnimation(class_1799 stack, String animationName) {
        if (animationName == null || animationName.isBlank()) {
            return false;
        }
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        // The file is named after the item id path, except that sakura_fubuki shares flower_tea's:
        // path sakura_fubuki resolves to food:animations/flower_tea.animation.json.
        String animationId = "sakura_fubuki".equals(itemId.method_12832()) ? "flower_tea" : itemId.method_12832();
        class_2960 animationResource = class_2960.method_60655("food", "animations/" + animationId + ".animation.json");

        // True only if the resource exists, its root is a JSON object and that object holds an
        // animations object with a key equal to animationName; a missing resource gives false
        // through orElse.
        return class_310.method_1551().method_1478().method_14486(animationResource).map(resource -> {
            try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                JsonElement root = JsonParser.parseReader(reader);
                if (!root.isJsonObject()) {
                    return false;
                }
                JsonObject animations = root.getAsJsonObject().getAsJsonObject("animations");
                return animations != null && animations.has(animationName);
            } catch (Exception e) {
                // Any read or parse error, including animations not being an object, counts as no
                // animation.
                return false;
            }
        }).orElse(false);
    }

    @Unique
    private void food$stopSwitchAnimations() {
        // Switch-in is stopped only for a listed item; the switch-out item is stopped whenever
        // set, since only a successful trigger on a listed item sets it.
        if (!this.food$renderedMainHandItem.method_7960() && FoodDefinitionManager.init_ItemList.contains(this.food$renderedMainHandItem.method_7909())) {
            Empty.stopClientAnimation(this.food$renderedMainHandItem, "switchin");
        }
        if (!this.food$switchOutItem.method_7960()) {
            Empty.stopClientAnimation(this.food$switchOutItem, "switchout");
        }
    }

    /**
     * Leaves the off-hand flags alone; food$prepareOffHandEquipAnimation resets those itself when
     * the player is missing.
     */
    @Unique
    private void food$resetTracking() {
        this.food$selectedMainHandItem = class_1799.field_8037;
        this.food$renderedMainHandItem = class_1799.field_8037;
        this.food$pendingMainHandItem = class_1799.field_8037;
        this.food$switchOutItem = class_1799.field_8037;
        this.food$hasTrackedSelectedItem = false;
        this.food$hasTrackedRenderedItem = false;
        this.food$waitingForSwitchOut = false;
    }
}
