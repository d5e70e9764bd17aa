/*
 * Turns a local XYZ rotation in degrees into the pitch, yaw and roll of a camera-angles event. It
 * builds the current view as a quaternion, applies the inverse of the local rotation, and
 * decomposes the result back into Euler angles. A rotation can be captured in radians and later
 * applied either to the event or directly to a pose stack. Capture must come before either apply,
 * and clear disables both.
 */
package io.github.norlerex.immersiveeating.neoforge.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.util.Mth;
import net.neoforged.neoforge.client.event.ViewportEvent;

import org.joml.Matrix3f;
import org.joml.Quaternionf;

public final class CameraRotationComposer {
    private static final float DEG_TO_RAD = 0.017453292F;
    private static final float RAD_TO_DEG = 57.29578F;
    private static final float GIMBAL_LOCK_EPSILON = 0.001745F;
    /**
     * Just under 90 degrees. Only the pitch written to the event is limited to this; roll and yaw
     * are derived from the unclamped pitch.
     */
    private static final float MAX_EVENT_PITCH_RADIANS = 1.569051F;
    private static float blockbenchX;
    private static float blockbenchY;
    private static float blockbenchZ;
    /**
     * Guards both apply methods, so nothing is applied after a clear or before the first capture.
     */
    private static boolean hasBlockbenchRotation;

    private CameraRotationComposer() {
    }

    public static void applyBlockbenchRotation(ViewportEvent.ComputeCameraAngles event, float xDegrees, float yDegrees, float zDegrees) {
        applyLocalCameraRotation(event, xDegrees, yDegrees, zDegrees);
    }

    public static void captureBlockbenchRotationRadians(float xRadians, float yRadians, float zRadians) {
        blockbenchX = xRadians;
        blockbenchY = yRadians;
        blockbenchZ = zRadians;
        hasBlockbenchRotation = true;
    }

    public static void applyCapturedBlockbenchRotation(ViewportEvent.ComputeCameraAngles event) {
        if (!hasBlockbenchRotation) {
            return;
        }
        applyBlockbenchRotation(event, blockbenchX * RAD_TO_DEG, blockbenchY * RAD_TO_DEG, blockbenchZ * RAD_TO_DEG);
    }

    public static void applyCapturedViewRotation(PoseStack poseStack) {
        if (!hasBlockbenchRotation) {
            return;
        }
        // Uses the same X, then Y, then Z order as applyLocalCameraRotation, conjugated so that it
        // acts as an inverse view rotation.
        Quaternionf viewRotation = new Quaternionf()
                .rotationX(blockbenchX)
                .rotateY(blockbenchY)
                .rotateZ(blockbenchZ)
                .conjugate();
        poseStack.last().pose().rotateLocal(viewRotation);
        // The normal matrix gets the same rotation so that lighting normals stay consistent with
        // the rotated pose.
        poseStack.last().normal().rotateLocal(viewRotation);
    }

    public static void clearBlockbenchRotation() {
        blockbenchX = 0.0F;
        blockbenchY = 0.0F;
        blockbenchZ = 0.0F;
        hasBlockbenchRotation = false;
    }

    public static void applyForgeOffset(ViewportEvent.ComputeCameraAngles event, float pitchDegrees, float yawDegrees, float rollDegrees) {
        // Angles are negated, so an offset turns the camera the opposite way from a Blockbench
        // rotation with the same values.
        applyLocalCameraRotation(event, -pitchDegrees, -yawDegrees, -rollDegrees);
    }

    private static void applyLocalCameraRotation(ViewportEvent.ComputeCameraAngles event, float xDegrees, float yDegrees, float zDegrees) {
        // Yaw is offset by 180 degrees here, and the offset is removed again when the yaw is
        // written back.
        Quaternionf baseViewRotation = new Quaternionf()
                .rotationZ(event.getRoll() * DEG_TO_RAD)
                .rotateX(event.getPitch() * DEG_TO_RAD)
                .rotateY((event.getYaw() + 180.0F) * DEG_TO_RAD);
        Quaternionf localCameraRotation = new Quaternionf()
                .rotationX(xDegrees * DEG_TO_RAD)
                .rotateY(yDegrees * DEG_TO_RAD)
                .rotateZ(zDegrees * DEG_TO_RAD);
        // The conjugate of a unit quaternion is its inverse, so the local rotation is undone in
        // front of the base view.
        Quaternionf finalViewRotation = localCameraRotation.conjugate().mul(baseViewRotation);

        Matrix3f matrix = new Matrix3f().rotation(finalViewRotation);
        // Float error can push m12 slightly outside [-1, 1]. Clamping keeps asin from returning
        // NaN.
        float pitchRadians = (float) Math.asin(Mth.clamp(matrix.m12(), -1.0F, 1.0F));
        float eventPitchRadians = Mth.clamp(pitchRadians, -MAX_EVENT_PITCH_RADIANS, MAX_EVENT_PITCH_RADIANS);
        float cosPitch = (float) Math.cos(pitchRadians);

        float rollRadians;
        float yawWithOffsetRadians;
        // When cos(pitch) is within about 0.1 degrees of zero, yaw and roll describe the same axis
        // and cannot be separated.
        if (Math.abs(cosPitch) > GIMBAL_LOCK_EPSILON) {
            rollRadians = (float) Math.atan2(-matrix.m10(), matrix.m11());
            yawWithOffsetRadians = (float) Math.atan2(-matrix.m02(), matrix.m22());
        } else {
            // Gimbal lock: keep the current yaw and fold the coupled angle into roll
            yawWithOffsetRadians = (event.getYaw() + 180.0F) * DEG_TO_RAD;
            float coupledAngle = (float) Math.atan2(matrix.m01(), matrix.m00());
            // Which pole the pitch is at decides whether the coupled angle is the sum or the
            // difference of yaw and roll.
            rollRadians = pitchRadians >= 0.0F ? coupledAngle - yawWithOffsetRadians : coupledAngle + yawWithOffsetRadians;
        }

        event.setRoll(rollRadians * RAD_TO_DEG);
        event.setPitch(eventPitchRadians * RAD_TO_DEG);
        // For example, a yawWithOffsetRadians of pi gives 180 - 180 = 0 degrees, then wrapped into
        // the range -180 to 180.
        event.setYaw(Mth.wrapDegrees(yawWithOffsetRadians * RAD_TO_DEG - 180.0F));
    }
}
