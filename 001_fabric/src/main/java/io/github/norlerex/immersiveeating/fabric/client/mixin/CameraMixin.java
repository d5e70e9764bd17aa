/*
 * Adjusts the class_4184 camera's rotation during its method_19321 update, just before that method
 * calls method_19327. With a player present, the camera not detached and the options check
 * passing, the composer applies its effects together with the CameraShake pitch, yaw and roll
 * interpolated at the frame's partial tick; otherwise the stored Blockbench rotation is cleared
 * and nothing is applied.
 */
package io.github.norlerex.immersiveeating.fabric.client.mixin;

import io.github.norlerex.immersiveeating.fabric.client.animation.CameraRotationComposer;
import io.github.norlerex.immersiveeating.fabric.client.animation.CameraShake;
import io.github.norlerex.immersiveeating.fabric.common.content.item.Empty;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies animation and camera shake pitch/yaw/roll effects to the view rotation
 * before the camera position is set.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Inject(method = "method_19321", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19327(DDD)V", shift = At.Shift.BEFORE))
    private void food$applyAnimationRotation(class_1922 level, class_1297 entity, boolean detached, boolean mirrored, float partialTick, CallbackInfo ci) {
        var mc = class_310.method_1551();
        // Any one of these three conditions skips every camera effect for this frame.
        if (mc.field_1724 == null || detached || !mc.field_1690.method_31044().method_31034()) {
            CameraRotationComposer.clearBlockbenchRotation();
            return;
        }

        boolean animating = Empty.isAnimationPlaying();
        // Shake angles are still passed when no animation is playing; only the Blockbench part is
        // cleared.
        if (!animating) {
            CameraRotationComposer.clearBlockbenchRotation();
        }

        CameraRotationComposer.applyCameraEffects((class_4184)(Object)this, animating,
            CameraShake.interpolatedPitch(partialTick),
            CameraShake.interpolatedYaw(partialTick),
            CameraShake.interpolatedRoll(partialTick));
    }
}
