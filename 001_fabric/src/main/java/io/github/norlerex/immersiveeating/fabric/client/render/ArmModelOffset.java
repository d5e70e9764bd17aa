/*
 * Holds first-person transform matrices for each arm model. forPlayer picks SLIM when the player's
 * skin model string is "slim", and WIDE otherwise, including for a null player. matrixFor returns
 * a fresh copy of that model's right-hand or left-hand matrix, but only while the local player's
 * method_6047 stack item has a registry id in UNIQUE_ITEMS. Otherwise it returns identity. Copies
 * let callers change the result without altering the shared enum matrices.
 */
package io.github.norlerex.immersiveeating.fabric.client.render;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1306;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_7923;

import org.joml.Matrix4f;

/**
 * Per-arm-model first-person offsets, applied only while the local player
 * holds one of the sashimi items listed in {@code UNIQUE_ITEMS}.
 */
@Environment(EnvType.CLIENT)
public enum ArmModelOffset {
    WIDE(new Matrix4f(), new Matrix4f()),
    /**
     * Only SLIM's right hand moves, by -0.0625 (-1/16) on x. Every other matrix is identity.
     */
    SLIM(new Matrix4f(), new Matrix4f().translation(-0.0625f, 0f, 0f));
    private final Matrix4f leftHand;
    private final Matrix4f rightHand;

    ArmModelOffset(Matrix4f left, Matrix4f right) {
        this.leftHand = left;
        this.rightHand = right;
    }

    public static ArmModelOffset forPlayer(class_742 player) {
        return player != null && "slim".equals(player.method_52814().comp_1629().method_52856()) ? SLIM : WIDE;
    }

    public Matrix4f matrixFor(class_1306 arm) {
        if (!isHoldingOffsetItem()) {
            return new Matrix4f();
        }
        // Only field_6183 selects rightHand; any other arm value selects leftHand. For example,
        // SLIM with field_6183 yields an x translation of -0.0625.
        return new Matrix4f(arm == class_1306.field_6183 ? rightHand : leftHand);
    }

    private static boolean isHoldingOffsetItem() {
        class_742 player = class_310.method_1551().field_1724;
        if (player == null) {
            return false;
        }
        class_2960 itemId = class_7923.field_41178.method_10221(player.method_6047().method_7909());
        return UNIQUE_ITEMS.contains(itemId.toString());
    }

    /**
     * Entries are compared with the registry id's toString form, namespace:path.
     */
    private static final Set<String> UNIQUE_ITEMS = Set.of(
        "kaleidoscope_cookery:cold_style_sashimi",
        "kaleidoscope_cookery:desert_style_sashimi",
        "kaleidoscope_cookery:nether_style_sashimi",
        "kaleidoscope_cookery:tundra_style_sashimi",
        "kaleidoscope_cookery:end_style_sashimi"
    );
}
