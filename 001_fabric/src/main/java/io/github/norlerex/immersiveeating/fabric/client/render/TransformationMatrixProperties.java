/*
 * Holds one set of translation values, NORMAL. When Food.DEBUG is on, each getter returns the live
 * debug value from InputEvents instead, so the offsets can be tuned in game without editing the
 * constants.
 */
package io.github.norlerex.immersiveeating.fabric.client.render;

import io.github.norlerex.immersiveeating.fabric.Food;
import io.github.norlerex.immersiveeating.fabric.client.input.InputEvents;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum TransformationMatrixProperties {
    /**
     * Translation on X, Y and Z, in that order.
     */
    NORMAL(-1.5F, 0.05F, -0.3F);

    private final float translateX;
    private final float translateY;
    private final float translateZ;

    TransformationMatrixProperties(float translateX, float translateY, float translateZ) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.translateZ = translateZ;
    }

    public float getTranslateX() {
        return Food.DEBUG ? InputEvents.debugX : translateX;
    }

    public float getTranslateY() {
        return Food.DEBUG ? InputEvents.debugY : translateY;
    }

    public float getTranslateZ() {
        return Food.DEBUG ? InputEvents.debugZ : translateZ;
    }
}
