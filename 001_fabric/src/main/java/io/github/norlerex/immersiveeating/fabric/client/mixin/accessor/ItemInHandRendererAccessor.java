/*
 * Mixin accessor interface that generates a setter which writes the given item stack into
 * field_4047 of the target class.
 */
package io.github.norlerex.immersiveeating.fabric.client.mixin.accessor;

import net.minecraft.class_1799;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_759.class)
public interface ItemInHandRendererAccessor {

    @Accessor("field_4047")
    void setMainHandItem(class_1799 stack);
}
