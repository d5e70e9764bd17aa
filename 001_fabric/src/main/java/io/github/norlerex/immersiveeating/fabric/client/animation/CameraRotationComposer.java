/*
 * Combines the camera's own yaw and pitch with a bone rotation captured from the eat animation and
 * with small shake offsets, then writes the result back through CameraAccessor. The captured
 * rotation is shared static state. CustomRenderer's model sets it through
 * captureBlockbenchRotationRadians, clearBlockbenchRotation resets it on logout, and
 * applyCameraEffects uses it only while animating is true.
 */
package io.github.norlerex.immersiveeating.fabric.client.animation;

import io.github.norlerex.immersiveeating.fabric.client.mixin.accessor.CameraAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import org.joml.Matrix3f;
import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public final class CameraRotationComposer {
    private static final float DEG_TO_RAD = 0.017453292F;
    private static final float RAD_TO_DEG = 57.29578F;
    /**
     * Just under pi/2 (about 89.9 degrees), which keeps pitch off the pole where the yaw from
     * atan2 would be undefined.
     */
    private static final float MAX_PITCH_RADIANS = 1.569051F;
    private static float blockbenchX;
    private static float blockbenchY;
    private static float blockbenchZ;
    private static boolean hasBlockbenchRotation;

    public static void captureBlockbenchRotationRadians(float xRadians, float yRadians, float zRadians) {
        blockbenchX = xRadians;
        blockbenchY = yRadians;
        blockbenchZ = zRadians;
        hasBlockbenchRotation = true;
    }

    public static void clearBlockbenchRotation() {
        blockbenchX = 0.0F;
        blockbenchY = 0.0F;
        blockbenchZ = 0.0F;
        hasBlockbenchRotation = false;
    }

    public static void applyCameraEffects(class_4184 camera, boolean animating, float shakePitch, float shakeYaw, float shakeRoll) {
        float yaw = camera.method_19330();
        float pitch = camera.method_19329();
        if (animating && hasBlockbenchRotation) {
            // The bone's rotation applies in camera space (yaw offset by 180 degrees), then is decomposed again.
            Quaternionf view = new Quaternionf().rotationX(pitch * DEG_TO_RAD).rotateY((yaw + 180.0F) * DEG_TO_RAD);
            Quaternionf local = new Quaternionf().rotationX(blockbenchX).rotateY(blockbenchY).rotateZ(blockbenchZ);
            // Multiplying the inverse of the bone rotation by the view gives the animated view.
            // Its m12 is the sine of the new pitch, and m02 and m22 give the new yaw.
            Matrix3f matrix = new Matrix3f().rotation(local.conjugate(new Quaternionf()).mul(view));
            // The clamp to [-1, 1] before asin keeps float error from producing NaN.
            float pitchRadians = (float) Math.asin(Math.max(-1.0F, Math.min(1.0F, matrix.m12())));
            pitch = Math.max(-MAX_PITCH_RADIANS, Math.min(MAX_PITCH_RADIANS, pitchRadians)) * RAD_TO_DEG;
            // Undoes the 180 degree offset and wraps the result into [-180, 180).
            yaw = ((float) Math.atan2(-matrix.m02(), matrix.m22()) * RAD_TO_DEG % 360.0F + 360.0F) % 360.0F - 180.0F;
        }
        ((CameraAccessor) camera).food$setRotation(yaw + shakeYaw, pitch + shakePitch);
    }
}
