/*
 * Skips class_329's method_55805 from its head while the client config enables hiding and the
 * animation lock is held.
 */
package io.github.norlerex.immersiveeating.fabric.client.mixin;

import io.github.norlerex.immersiveeating.fabric.client.config.ClientConfig;
import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class GuiMixin {

    @Inject(method = "method_55805", at = @At("HEAD"), cancellable = true)
    private void food$hideHotbar(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        // Both conditions are read on every call, so drawing resumes on the first call after
        // either turns false.
        if (ClientConfig.HIDE_GUI_WHEN_EATING.get() && AnimationUtils.isAnimationLocked()) {
            ci.cancel();
        }
    }
}
