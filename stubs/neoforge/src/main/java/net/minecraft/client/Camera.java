// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.client;

public class Camera {
    private float yRot;
    private float xRot;
    private float roll;

    public void setRotation(float yRot, float xRot, float roll) {
        this.yRot = yRot;
        this.xRot = xRot;
        this.roll = roll;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public float getRoll() {
        return roll;
    }
}
