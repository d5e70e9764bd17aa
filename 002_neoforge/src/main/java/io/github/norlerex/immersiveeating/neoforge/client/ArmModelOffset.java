/*
 * Gives the right-hand arm transform a per-skin offset, applied only while the local player's main
 * hand holds one of a fixed set of item ids. Callers pick a constant with forPlayer and then ask
 * it for a matrix per arm.
 */
package io.github.norlerex.immersiveeating.neoforge.client;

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
     * On slim skins the right hand shifts by one sixteenth of a unit along negative x. The left
     * hand and wide skins use identity.
     */
    SLIM(new Matrix4f(), new Matrix4f().translation(-0.0625f, 0, 0));

    private final Matrix4f leftHand, rightHand;
    ArmModelOffset(Matrix4f leftHand, Matrix4f rightHand) {
        this.leftHand = leftHand;
        this.rightHand = rightHand;
    }

    public static ArmModelOffset forPlayer(AbstractClientPlayer player) {
        // A null player or any skin model id other than "slim" falls back to WIDE.
        return player != null && "slim".equals(player.getSkin().model().id()) ? SLIM : WIDE;
    }

    public Matrix4f matrixFor(HumanoidArm arm) {
        // Outside the listed items, every constant yields identity, so the skin offset has no
        // effect.
        if (!isHoldingOffsetItem()) {
            return new Matrix4f();
        }
        // The constant's matrix is copied, so callers may mutate the result without changing the
        // shared enum state.
        return new Matrix4f(arm == HumanoidArm.RIGHT ? rightHand : leftHand);
    }

    /**
     * Ids are compared in full "namespace:path" form.
     */
    private static final Set<String> UNIQUE_ITEMS = Set.of(
            "kaleidoscope_cookery:cold_style_sashimi",
            "kaleidoscope_cookery:desert_style_sashimi",
            "kaleidoscope_cookery:nether_style_sashimi",
            "kaleidoscope_cookery:tundra_style_sashimi",
            "kaleidoscope_cookery:end_style_sashimi"
    );

    private static boolean isHoldingOffsetItem() {
        AbstractClientPlayer player = Minecraft.getInstance().player;
        if (player == null) return false;
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(player.getMainHandItem().getItem());
        return itemId != null && UNIQUE_ITEMS.contains(itemId.toString());
    }
}
