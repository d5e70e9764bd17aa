/*
 * Changes first-person hand rendering for listed foods. A main-hand food is drawn as food:empty
 * with the food's animatable id, the off hand is hidden while such a food is shown, and a
 * per-player matrix offsets the main arm. Hooks at the head and tail of tick handle switches. A
 * changed selection fires the old food's switchout animation, and the shown item and height are
 * held on the old food until it ends. Then the new item is shown and its switchin fires.
 */
package io.github.norlerex.immersiveeating.neoforge.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import io.github.norlerex.immersiveeating.neoforge.client.animation.AnimationResourceChecker;
import io.github.norlerex.immersiveeating.neoforge.client.render.ArmModelOffset;
import io.github.norlerex.immersiveeating.neoforge.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.neoforge.common.content.item.Empty;
import io.github.norlerex.immersiveeating.neoforge.init.ModItems;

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

import software.bernie.geckolib.GeckoLibConstants;

@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {
    @Shadow
    private ItemStack mainHandItem;

    @Shadow
    private float mainHandHeight;

    @Shadow
    private float oMainHandHeight;

    /**
     * Player's main-hand stack as last seen at the tick head; a difference means a new selection.
     */
    @Unique
    private ItemStack food$selectedMainHandItem = ItemStack.EMPTY;

    /**
     * Stack the renderer last committed to showing. It decides which food plays switchout and when
     * switchin fires.
     */
    @Unique
    private ItemStack food$renderedMainHandItem = ItemStack.EMPTY;

    /**
     * Item waiting to be shown once switchout ends, while the next field keeps the old food on
     * screen.
     */
    @Unique
    private ItemStack food$pendingMainHandItem = ItemStack.EMPTY;

    @Unique
    private ItemStack food$switchOutItem = ItemStack.EMPTY;

    /**
     * Both tracking flags make the first observed tick only seed the stacks, so joining with food
     * in hand fires no animation.
     */
    @Unique
    private boolean food$hasTrackedSelectedItem;

    @Unique
    private boolean food$hasTrackedRenderedItem;

    @Unique
    private boolean food$waitingForSwitchOut;

    /**
     * Last tick's answer to whether the main hand held a listed food; it is valid only once this
     * flag is set.
     */
    @Unique
    private boolean food$hasTrackedCustomMainHand;

    @Unique
    private boolean food$customMainHand;

    @Shadow
    public abstract void itemUsed(InteractionHand hand);

    @Shadow
    private void renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equipProgress, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    /**
     * When the main hand stops holding a listed food, itemUsed(OFF_HAND) resets the off-hand
     * height, so the hidden off hand rises back into view. With no player, both flags clear.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void food$prepareOffHandEquipAnimation(CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            food$hasTrackedCustomMainHand = false;
            food$customMainHand = false;
            return;
        }

        boolean customMainHand = FoodDefinitionManager.init_ItemList.contains(mc.player.getMainHandItem().getItem());
        if (food$hasTrackedCustomMainHand && food$customMainHand && !customMainHand) {
            itemUsed(InteractionHand.OFF_HAND);
        }

        food$customMainHand = customMainHand;
        food$hasTrackedCustomMainHand = true;
    }

    /**
     * Off-hand drawing is skipped while a listed food is on screen in the main hand or about to
     * be.
     */
    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void food$hideOffHandForCustomMainHand(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equipProgress, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo ci) {
        if (hand == InteractionHand.OFF_HAND && food$isCustomMainHandBeingRendered(player)) {
            ci.cancel();
        }
    }

    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void food$renderCustomMainHand(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equipProgress, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo ci) {
        // A listed food in the main hand is drawn as a food:empty stack carrying the food's animatable id.
        if (hand == InteractionHand.MAIN_HAND && FoodDefinitionManager.init_ItemList.contains(stack.getItem())) {
            // Cancelling before the vanilla body means the arm offset after pushPose is applied
            // only once, in the nested call.
            ci.cancel();
            Empty.setDrawnFood(stack.getItem());
            ItemStack renderStack = new ItemStack(ModItems.EMPTY.get());
            renderStack.set(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get(), Empty.animatableIdFor(stack));
            // The nested call re-enters these hooks with food:empty. It reaches the vanilla body
            // only while food:empty isn't in init_ItemList.
            renderArmWithItem(player, partialTick, pitch, hand, swingProgress, renderStack, equipProgress, poseStack, bufferSource, packedLight);
        }
    }

    @Inject(method = "renderArmWithItem", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;pushPose()V", shift = At.Shift.AFTER))
    private void food$applyArmModelOffset(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equipProgress, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo ci) {
        if (hand == InteractionHand.MAIN_HAND) {
            // Multiplied onto the entry just pushed, so the offset is popped together with this
            // hand's other transforms.
            poseStack.last().pose().mul(ArmModelOffset.forPlayer(player).matrixFor(player.getMainArm()));
        }
    }

    /**
     * The last check covers ticks when the player has switched away but the renderer still shows
     * the food.
     */
    @Unique
    private boolean food$isCustomMainHandBeingRendered(AbstractClientPlayer player) {
        if (food$waitingForSwitchOut) {
            return true;
        }

        if (FoodDefinitionManager.init_ItemList.contains(player.getMainHandItem().getItem())) {
            return true;
        }

        return !food$renderedMainHandItem.isEmpty()
                && FoodDefinitionManager.init_ItemList.contains(food$renderedMainHandItem.getItem());
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void food$triggerSwitchOut(CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            food$resetTracking();
            return;
        }

        ItemStack mainHandItem = mc.player.getMainHandItem();
        if (!food$hasTrackedSelectedItem) {
            food$selectedMainHandItem = mainHandItem.copy();
            food$hasTrackedSelectedItem = true;
            return;
        }

        // Item and components are compared but count is not, so eating down a stack is no switch.
        if (ItemStack.isSameItemSameComponents(food$selectedMainHandItem, mainHandItem)) {
            return;
        }

        food$selectedMainHandItem = mainHandItem.copy();
        // A later change during switchout only updates the selection, so the first new item stays
        // pending. Waiting starts only if the shown food has a switchout animation.
        if (!food$waitingForSwitchOut && food$trigger(food$renderedMainHandItem, "switchout")) {
            food$switchOutItem = food$renderedMainHandItem.copy();
            food$pendingMainHandItem = mainHandItem.copy();
            food$waitingForSwitchOut = true;
        }
    }

    /**
     * Runs after the vanilla tick has moved mainHandItem and the heights, so these writes override
     * that tick.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void food$triggerSwitchIn(CallbackInfo ci) {
        if (!food$hasTrackedSelectedItem) {
            return;
        }

        if (food$waitingForSwitchOut) {
            if (Empty.isClientAnimationPlaying(food$switchOutItem, "switchout")) {
                // Setting height 1 in both fields keeps the old food fully raised, with no
                // partial-tick blend toward vanilla's lowering.
                mainHandItem = food$switchOutItem.copy();
                mainHandHeight = 1.0F;
                oMainHandHeight = 1.0F;
                return;
            }

            // Height 0 makes the new item rise in. It is committed as shown before switchin fires
            // on it.
            mainHandItem = food$pendingMainHandItem.copy();
            mainHandHeight = 0.0F;
            oMainHandHeight = 0.0F;
            food$renderedMainHandItem = mainHandItem.copy();
            food$waitingForSwitchOut = false;
            food$switchOutItem = ItemStack.EMPTY;
            food$pendingMainHandItem = ItemStack.EMPTY;
            food$trigger(mainHandItem, "switchin");
            return;
        }

        if (!food$hasTrackedRenderedItem) {
            food$renderedMainHandItem = mainHandItem.copy();
            food$hasTrackedRenderedItem = true;
            return;
        }

        // A plain change with no switchout before it still fires switchin when the new item has
        // that animation.
        if (!ItemStack.isSameItemSameComponents(food$renderedMainHandItem, mainHandItem)) {
            food$trigger(mainHandItem, "switchin");
            food$renderedMainHandItem = mainHandItem.copy();
        }
    }

    /**
     * False for an empty or unlisted stack or when the controller has no animation resource.
     * Switch-out waiting starts only on true.
     */
    @Unique
    private static boolean food$trigger(ItemStack stack, String controllerName) {
        if (stack.isEmpty() || !FoodDefinitionManager.init_ItemList.contains(stack.getItem())
                || !AnimationResourceChecker.hasAnimation(stack, controllerName)) {
            return false;
        }
        Empty.triggerClientAnimation(stack, controllerName);
        return true;
    }

    /**
     * Leaves the custom-main-hand flags alone; the other head hook clears those when there is no
     * player.
     */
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
