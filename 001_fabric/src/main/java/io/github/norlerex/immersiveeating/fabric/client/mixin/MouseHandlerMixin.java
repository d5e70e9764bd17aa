package io.github.norlerex.immersiveeating.fabric.client.mixin;

import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks mouse scrolling during an active item animation.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MouseHandlerMixin {

    /**
     * Cancels scroll events while animation lock is active.
     *
     * @param window GLFW window handle
     * @param deltaX horizontal scroll amount
     * @param deltaY vertical scroll amount
     * @param ci callback info
     */
    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void food$blockScroll(long window, double deltaX, double deltaY, CallbackInfo ci) {
        // Unlike keys there is no allowed set: every scroll on both axes is dropped while the
        // input lock is held.
        if (AnimationUtils.isInputLocked()) {
            ci.cancel();
        }
    }
}
