/*
 * Hooks the first-person item renderer to draw listed main-hand foods through a render proxy and
 * to play switch-out and switch-in animations when the held item changes. The tick HEAD hook
 * watches the player's real main-hand stack, and on a change away from a food with a switch-out
 * animation it triggers that animation and stores the incoming stack. The tick TAIL hook runs
 * after vanilla's own tick, so its writes to the shadowed renderer fields win. It keeps the old
 * stack raised while switch-out plays, then swaps in the stored stack and triggers switch-in.
 * Neither hook does anything until HEAD has recorded a first stack.
 */
package io.github.norlerex.immersiveeating.neoforge.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import io.github.norlerex.immersiveeating.neoforge.additions.Empty;
import io.github.norlerex.immersiveeating.neoforge.additions.definiton.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.neoforge.client.AnimationResourceChecker;
import io.github.norlerex.immersiveeating.neoforge.client.ArmModelOffset;
import io.github.norlerex.immersiveeating.neoforge.client.CameraRotationComposer;
import io.github.norlerex.immersiveeating.neoforge.client.ClientAnimationManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {

    @Shadow private ItemStack mainHandItem;
    @Shadow private float mainHandHeight;
    @Shadow private float oMainHandHeight;

    /**
     * Last main-hand stack seen on the player, compared by item and components in the HEAD hook.
     */
    @Unique private ItemStack food$selectedMainHandItem = ItemStack.EMPTY;
    /**
     * Last stack the renderer itself showed, used to spot renderer-side changes that need a
     * switch-in.
     */
    @Unique private ItemStack food$renderedMainHandItem = ItemStack.EMPTY;
    /**
     * Stack to show once switch-out ends, paired with the switch-out stack below while waiting is
     * true.
     */
    @Unique private ItemStack food$pendingMainHandItem = ItemStack.EMPTY;
    @Unique private ItemStack food$switchOutItem = ItemStack.EMPTY;
    @Unique private boolean food$hasTrackedSelectedItem = false;
    @Unique private boolean food$hasTrackedRenderedItem = false;
    @Unique private boolean food$waitingForSwitchOut = false;

    @Shadow
    private void renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equipProgress, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    /**
     * A listed food in the main hand is drawn as its render proxy, turned against the camera's
     * animated rotation and shifted for the arm model.
     */
    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void food$renderProxy(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equipProgress, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
        if (hand == InteractionHand.MAIN_HAND && FoodDefinitionManager.init_ItemList.contains(stack.getItem())) {
            // Vanilla drawing of the real stack is cancelled, and the same method is then called
            // with the proxy, which runs this hook again with the proxy stack as input.
            ci.cancel();
            Empty.setDrawnFood(stack.getItem());
            // Push and pop keep the view rotation and arm offset limited to this one draw.
            poseStack.pushPose();
            CameraRotationComposer.applyCapturedViewRotation(poseStack);
            // Multiplied after the view rotation, so the arm offset acts in the already rotated
            // frame.
            poseStack.last().pose().mul(ArmModelOffset.forPlayer(player).matrixFor(player.getMainArm()));
            renderArmWithItem(player, partialTick, pitch, hand, swingProgress, ClientAnimationManager.createRenderProxy(Minecraft.getInstance().player),
                    equipProgress, poseStack, buffer, packedLight);
            poseStack.popPose();
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void food$triggerSwitchOut(CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            food$resetTracking();
            return;
        }

        ItemStack mainHandItem = mc.player.getMainHandItem();
        // The first tick with a player only records the stack, so joining or respawning triggers
        // no switch-out.
        if (!food$hasTrackedSelectedItem) {
            food$selectedMainHandItem = mainHandItem.copy();
            food$hasTrackedSelectedItem = true;
            return;
        }

        // The count is ignored here, so a stack of 16 dropping to 15 is not a switch, while an
        // item or component change is.
        if (!ItemStack.isSameItemSameComponents(food$selectedMainHandItem, mainHandItem)) {
            food$selectedMainHandItem = mainHandItem.copy();
            // If no switch-out starts, the change is left to vanilla's tick, and the TAIL hook's
            // switch-in check picks it up.
            if (!food$waitingForSwitchOut && food$trigger(food$renderedMainHandItem, "switchout")) {
                food$switchOutItem = food$renderedMainHandItem.copy();
                food$pendingMainHandItem = mainHandItem.copy();
                food$waitingForSwitchOut = true;
            }
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void food$triggerSwitchIn(CallbackInfo ci) {
        if (!food$hasTrackedSelectedItem) return;

        if (food$waitingForSwitchOut) {
            // Rewritten every tick while switch-out plays, overriding vanilla's lowering so the
            // old stack stays fully raised.
            if (Empty.isClientAnimationPlaying(food$switchOutItem, "switchout")) {
                this.mainHandItem = food$switchOutItem.copy();
                this.mainHandHeight = 1f;
                this.oMainHandHeight = 1f;
                return;
            }
            // Height 0 on both fields makes the new stack start lowered with no interpolation jump
            // between frames.
            this.mainHandItem = food$pendingMainHandItem.copy();
            this.mainHandHeight = 0f;
            this.oMainHandHeight = 0f;
            // Recorded before returning so the next tick's renderer compare sees no change and
            // switch-in is not triggered a second time.
            food$renderedMainHandItem = this.mainHandItem.copy();
            food$waitingForSwitchOut = false;
            food$switchOutItem = ItemStack.EMPTY;
            food$pendingMainHandItem = ItemStack.EMPTY;
            food$trigger(this.mainHandItem, "switchin");
            return;
        }

        if (!food$hasTrackedRenderedItem) {
            food$renderedMainHandItem = this.mainHandItem.copy();
            food$hasTrackedRenderedItem = true;
            return;
        }

        if (!ItemStack.isSameItemSameComponents(food$renderedMainHandItem, this.mainHandItem)) {
            food$trigger(this.mainHandItem, "switchin");
            food$renderedMainHandItem = this.mainHandItem.copy();
        }
    }

    @Unique
    private static boolean food$trigger(ItemStack stack, String controllerName) {
        if (!stack.isEmpty()
                && FoodDefinitionManager.init_ItemList.contains(stack.getItem())
                && AnimationResourceChecker.hasAnimation(stack, controllerName)) {
            Empty.triggerClientAnimation(stack, controllerName);
            return true;
        }
        return false;
    }

    @Unique
    private void food$resetTracking() {
        food$selectedMainHandItem = ItemStack.EMPTY;
        food$renderedMainHandItem = ItemStack.EMPTY;
        food$pendingMainHandItem = ItemStack.EMPTY;
        food$switchOutItem = ItemStack.EMPTY;
        food$hasTrackedSelectedItem = false;
        food$hasTrackedRenderedItem = false;
        food$waitingForSwitchOut = false;
    }
}
