package io.github.norlerex.immersiveeating.fabric.client.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import io.github.norlerex.immersiveeating.fabric.client.input.InputEvents;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Wraps vanilla right-click handling so that {@link InputEvents} can cancel it.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftMixin {

    /**
     * Wraps the vanilla {@code method_1583()} handler call.
     *
     * <p>If {@link InputEvents#handleRightClick} returns {@code true} (input was cancelled),
     * the original method is not called at all.</p>
     */
    @WrapOperation(method = "method_1508", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1583()V"))
    private void food$handleRightClick(class_310 mc, Operation<Void> original) {
        // Only the method_1583 call is skipped when the input is consumed; the rest of method_1508
        // still runs.
        if (!InputEvents.handleRightClick(mc)) {
            original.call(mc);
        }
    }
}
