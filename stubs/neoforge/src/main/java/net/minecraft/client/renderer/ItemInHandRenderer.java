// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.*;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.*;

public class ItemInHandRenderer {
    private final Minecraft minecraft;
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private ItemStack offHandItem = ItemStack.EMPTY;
    private float mainHandHeight;
    private float oMainHandHeight;
    private float offHandHeight;
    private float oOffHandHeight;
    public final List<String> drawnHands = new ArrayList<>();

    public ItemInHandRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void tick() {
        oMainHandHeight = mainHandHeight;
        oOffHandHeight = offHandHeight;
        LocalPlayer player = minecraft.player;
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();
        if (ItemStack.matches(mainHandItem, mainHand)) {
            mainHandItem = mainHand;
        }
        if (ItemStack.matches(offHandItem, offHand)) {
            offHandItem = offHand;
        }
        // Targets full height 1.0, while Minecraft targets the cube of the attack strength scale;
        // each tick moves at most 0.4, so an equip from 0 reaches 1.0 after three ticks (0.4, 0.8,
        // 1.0).
        mainHandHeight += Mth.clamp((mainHandItem == mainHand ? 1.0F : 0.0F) - mainHandHeight, -0.4F, 0.4F);
        offHandHeight += Mth.clamp((offHandItem == offHand ? 1.0F : 0.0F) - offHandHeight, -0.4F, 0.4F);
        if (mainHandHeight < 0.1F) {
            mainHandItem = mainHand;
        }
        if (offHandHeight < 0.1F) {
            offHandItem = offHand;
        }
    }

    public void itemUsed(InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHandHeight = 0.0F;
        } else {
            offHandHeight = 0.0F;
        }
    }

    public void renderHandsWithItems(float partialTick, PoseStack poseStack, MultiBufferSource buffer, LocalPlayer player, int packedLight) {
        drawnHands.clear();
        float mainEquip = 1.0F - Mth.lerp(partialTick, oMainHandHeight, mainHandHeight);
        float offEquip = 1.0F - Mth.lerp(partialTick, oOffHandHeight, offHandHeight);
        // Passes zero pitch and swing, unlike Minecraft, which takes them from the player.
        renderArmWithItem(player, partialTick, 0.0F, InteractionHand.MAIN_HAND, 0.0F, mainHandItem, mainEquip, poseStack, buffer, packedLight);
        renderArmWithItem(player, partialTick, 0.0F, InteractionHand.OFF_HAND, 0.0F, offHandItem, offEquip, poseStack, buffer, packedLight);
    }

    private void renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress,
                                   ItemStack stack, float equipProgress, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (!stack.isEmpty()) {
            poseStack.pushPose();
            float shift = poseStack.last().pose().m30();
            // Records a text line per drawn hand instead of applying Minecraft's arm and item
            // transforms.
            drawnHands.add(hand + " " + stack + " raised " + Math.round((1.0F - equipProgress) * 100) + "%" + (shift == 0.0F ? "" : " shifted " + shift));
            boolean rightHand = (hand == InteractionHand.MAIN_HAND) == (player.getMainArm() == HumanoidArm.RIGHT);
            minecraft.itemRenderer.renderStatic(player, stack, rightHand ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                    !rightHand, poseStack, buffer, player.level(), packedLight, 0, 0);
            poseStack.popPose();
        }
    }
}
