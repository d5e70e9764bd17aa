// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

public class Camera {
    private float yRot;
    private float xRot;
    private float roll;

    /**
     * Ignores detached, thirdPersonReverse and partialTick, and setPosition keeps nothing;
     * Minecraft uses all of these.
     */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        setRotation(entity.getYRot(), entity.getXRot());
        setPosition(entity.getX(), entity.getY(), entity.getZ());
    }

    protected void setPosition(double x, double y, double z) {
    }

    protected void setRotation(float yRot, float xRot) {
        setRotation(yRot, xRot, 0.0F);
    }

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
