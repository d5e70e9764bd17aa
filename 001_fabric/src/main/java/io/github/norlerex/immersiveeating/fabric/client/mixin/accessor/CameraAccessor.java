/*
 * Mixin invoker interface that lets callers run the target class's method_19325 with a yaw and
 * pitch.
 */
package io.github.norlerex.immersiveeating.fabric.client.mixin.accessor;

import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4184.class)
public interface CameraAccessor {

    @Invoker("method_19325")
    void food$setRotation(float yaw, float pitch);
}
