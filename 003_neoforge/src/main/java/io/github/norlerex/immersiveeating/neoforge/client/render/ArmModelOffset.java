/*
 * Picks a per-arm transform matrix from a player's skin model and the item the local player holds.
 * forPlayer chooses SLIM or WIDE once, and matrixFor then checks the main-hand item on every call,
 * returning identity unless it is one of the listed item IDs.
 */
package io.github.norlerex.immersiveeating.neoforge.client.render;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;

import org.joml.Matrix4f;

public enum ArmModelOffset {
    WIDE(new Matrix4f(), new Matrix4f()),
    /**
     * Only the right hand of SLIM is shifted, by -0.0625 on x; every other matrix is identity.
     */
    SLIM(new Matrix4f(), new Matrix4f().translation(-0.0625f, 0f, 0f));
    private final Matrix4f leftHand;
    private final Matrix4f rightHand;
    private static final Set<String> UNIQUE_ITEMS;
    static {
        UNIQUE_ITEMS = Set.of(
                "kaleidoscope_cookery:cold_style_sashimi",
                "kaleidoscope_cookery:desert_style_sashimi",
                "kaleidoscope_cookery:nether_style_sashimi",
                "kaleidoscope_cookery:tundra_style_sashimi",
                "kaleidoscope_cookery:end_style_sashimi"
        );
    }

    ArmModelOffset(Matrix4f leftHand, Matrix4f rightHand) {
        this.leftHand = leftHand;
        this.rightHand = rightHand;
    }

    public static ArmModelOffset forPlayer(AbstractClientPlayer player) {
        // A null player falls back to WIDE.
        return player != null && "slim".equals(player.getSkin().model().id()) ? SLIM : WIDE;
    }

    public Matrix4f matrixFor(HumanoidArm arm) {
        if (!isHoldingOffsetItem()) {
            return new Matrix4f();
        }

        // Returns a copy, so callers can transform it without altering the shared enum matrix.
        return new Matrix4f(arm == HumanoidArm.RIGHT ? this.rightHand : this.leftHand);
    }

    private static boolean isHoldingOffsetItem() {
        // Reads the local client player, not the player passed to forPlayer.
        AbstractClientPlayer player = Minecraft.getInstance().player;
        if (player == null) return false;
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(player.getMainHandItem().getItem());
        return UNIQUE_ITEMS.contains(itemId.toString());
    }
}
