/*
 * Stores the tick of the last bite and turns the elapsed time into decaying sine offsets for
 * pitch, yaw and roll.
 */
package io.github.norlerex.immersiveeating.fabric.client.animation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

// A short camera shake (degrees) at each bite, a sound keyframe of the eat animation, fading over six ticks.
@Environment(EnvType.CLIENT)
public final class CameraShake {
    /**
     * Starts far in the past so no shake shows before the first bite, while the subtraction still
     * cannot overflow.
     */
    private static int startTick = Integer.MIN_VALUE / 2;

    public static void bite() {
        startTick = class_310.method_1551().field_1724.field_6012;
    }

    public static float interpolatedPitch(float partialTick) {
        return offset(partialTick, 2.5F);
    }

    public static float interpolatedYaw(float partialTick) {
        return offset(partialTick, 1.7F) * 0.5F;
    }

    public static float interpolatedRoll(float partialTick) {
        return offset(partialTick, 3.1F) * 0.5F;
    }

    private static float offset(float partialTick, float frequency) {
        float time = class_310.method_1551().field_1724.field_6012 - startTick + partialTick;
        // Example for pitch at time 1: 1.5 * sin(2.5) * (1 - 1/6) is about 0.75 degrees, and from
        // time 6 on the offset is 0.
        return time < 0.0F || time >= 6.0F ? 0.0F : 1.5F * (float) Math.sin(time * frequency) * (1.0F - time / 6.0F);
    }
}
