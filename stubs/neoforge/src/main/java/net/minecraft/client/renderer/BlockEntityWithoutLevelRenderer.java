// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.*;

public class BlockEntityWithoutLevelRenderer {
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Draws nothing; it only records a line in the hand renderer's list, unlike Minecraft.
        float shift = poseStack.last().pose().m30();
        Minecraft.getInstance().gameRenderer.itemInHandRenderer.drawnHands.add("  " + getClass().getSimpleName() + " drew " + stack
                + " (" + context + ")" + (shift == 0.0F ? "" : " shifted " + shift));
    }
}
