/*
 * Adds an extra rotation to the camera during ViewportEvent.ComputeCameraAngles. It builds a
 * quaternion from the event's roll, pitch and yaw, applies a local rotation in camera space,
 * decomposes the result back into Minecraft angles and writes them to the event. The rotation is
 * applied either directly in degrees, with applyForgeOffset negating its angles, or captured
 * earlier in radians and applied each frame through applyCapturedBlockbenchRotation. The captured
 * values are static and shared, and clearBlockbenchRotation resets them.
 */
package io.github.norlerex.immersiveeating.neoforge.client.animation;

import net.minecraft.util.Mth;
import net.neoforged.neoforge.client.event.ViewportEvent;

import org.joml.Matrix3f;
import org.joml.Quaternionf;

public final class CameraRotationComposer {

    /**
     * pi/180; RAD_TO_DEG below is its inverse, 180/pi.
     */
    private static final float DEG_TO_RAD = 0.017453292F;
    private static final float RAD_TO_DEG = 57.29578F;
    /**
     * About 0.1 degree in radians, used as the threshold on cos(pitch) for treating the view as
     * vertical.
     */
    private static final float GIMBAL_LOCK_EPSILON = 0.001745F;
    /**
     * pi/2 minus 0.001745, which is about 89.9 degrees, so the pitch written back stays just short
     * of straight up or down.
     */
    private static final float MAX_EVENT_PITCH_RADIANS = 1.569051F;
    private static float blockbenchX;
    private static float blockbenchY;
    private static float blockbenchZ;
    /**
     * A separate flag is needed because an all-zero rotation is still a valid capture.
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
        // Nothing is applied until a rotation has been captured.
        if (!hasBlockbenchRotation) {
            return;
        }
        // Converts the captured radians to the degrees that the apply methods take; for example,
        // 1.5708 rad times 57.29578 is about 90 degrees.
        applyBlockbenchRotation(event, blockbenchX * RAD_TO_DEG, blockbenchY * RAD_TO_DEG, blockbenchZ * RAD_TO_DEG);
    }

    public static void clearBlockbenchRotation() {
        blockbenchX = 0.0F;
        blockbenchY = 0.0F;
        blockbenchZ = 0.0F;
        hasBlockbenchRotation = false;
    }

    public static void applyForgeOffset(ViewportEvent.ComputeCameraAngles event, float pitchDegrees, float yawDegrees, float rollDegrees) {
        applyLocalCameraRotation(event, -pitchDegrees, -yawDegrees, -rollDegrees);
    }

    private static void applyLocalCameraRotation(ViewportEvent.ComputeCameraAngles event, float xDegrees, float yDegrees, float zDegrees) {
        // Rebuilds the current view as roll about Z, then pitch about X, then yaw plus 180 about
        // Y. The 180 offset is removed again when yaw is written back.
        Quaternionf baseViewRotation = new Quaternionf()
                .rotationZ(event.getRoll() * DEG_TO_RAD)
                .rotateX(event.getPitch() * DEG_TO_RAD)
                .rotateY((event.getYaw() + 180.0F) * DEG_TO_RAD);

        Quaternionf localCameraRotation = new Quaternionf()
                .rotationX(xDegrees * DEG_TO_RAD)
                .rotateY(yDegrees * DEG_TO_RAD)
                .rotateZ(zDegrees * DEG_TO_RAD);

        // Apply the local rotation in camera space, then decompose the result
        // back into Minecraft's roll, pitch and yaw.
        Quaternionf finalViewRotation = localCameraRotation.conjugate(new Quaternionf()).mul(baseViewRotation);

        Matrix3f matrix = new Matrix3f().rotation(finalViewRotation);
        // m12 is clamped to [-1, 1] so that float error slightly past 1 cannot turn asin into NaN.
        float pitchRadians = (float) Math.asin(Mth.clamp(matrix.m12(), -1.0F, 1.0F));
        // Only the value written to the event is clamped; the decomposition below uses the
        // unclamped pitch.
        float eventPitchRadians = Mth.clamp(pitchRadians, -MAX_EVENT_PITCH_RADIANS, MAX_EVENT_PITCH_RADIANS);
        float rollRadians;
        float yawWithOffsetRadians;

        float cosPitch = (float) Math.cos(pitchRadians);
        if (Math.abs(cosPitch) > GIMBAL_LOCK_EPSILON) {
            // Away from vertical, roll and yaw come straight from the matrix entries.
            rollRadians = (float) Math.atan2(-matrix.m10(), matrix.m11());
            yawWithOffsetRadians = (float) Math.atan2(-matrix.m02(), matrix.m22());
        } else {
            // Near gimbal lock the decomposition collapses one angle. Keep the
            // current yaw and fold the collapsed axis into roll.
            yawWithOffsetRadians = (event.getYaw() + 180.0F) * DEG_TO_RAD;
            float coupledAngle = (float) Math.atan2(matrix.m01(), matrix.m00());
            // The sign of the pitch decides whether yaw adds to or subtracts from the combined
            // angle.
            rollRadians = pitchRadians >= 0.0F
                    ? coupledAngle - yawWithOffsetRadians
                    : coupledAngle + yawWithOffsetRadians;
        }

        event.setRoll(rollRadians * RAD_TO_DEG);
        event.setPitch(eventPitchRadians * RAD_TO_DEG);
        // Removes the 180 offset and wraps the yaw into [-180, 180); for example, 370 becomes 190
        // after the subtraction and then wraps to -170.
        event.setYaw(Mth.wrapDegrees(yawWithOffsetRadians * RAD_TO_DEG - 180.0F));
    }

}
