package io.github.norlerex.immersiveeating.fabric.client.mixin;

import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_309;
import net.minecraft.class_310;
import net.minecraft.class_315;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks keyboard input other than the allowed keys during an active item animation.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public class KeyboardHandlerMixin {

    /**
     * Cancels key events that are not allowed while animation lock is active.
     *
     * @param windowPointer GLFW window handle
     * @param key key code
     * @param scanCode platform scan code
     * @param action key action
     * @param modifiers key modifiers
     * @param ci callback info
     */
    @Inject(method = "method_1466", at = @At("HEAD"), cancellable = true)
    private void food$blockHotbarKeys(long windowPointer, int key, int scanCode, int action, int modifiers, CallbackInfo ci) {
        // Under the input lock every action of a key outside the allowed set is dropped but its
        // release.
        if (AnimationUtils.isInputLocked() && action != GLFW.GLFW_RELEASE && !food$isAllowedDuringAnimation(key, scanCode)) {
            ci.cancel();
        }
    }

    @Unique
    private static boolean food$isAllowedDuringAnimation(int key, int scanCode) {
        class_315 options = class_310.method_1551().field_1690;
        // Each binding matches on key code or scan code via method_1417; Escape is checked by its
        // raw GLFW code so it works regardless of bindings. Add a binding here to keep it usable
        // during the lock.
        return options.field_1886.method_1417(key, scanCode)
                || key == GLFW.GLFW_KEY_ESCAPE
                || options.field_1867.method_1417(key, scanCode)
                || options.field_1835.method_1417(key, scanCode)
                || options.field_1844.method_1417(key, scanCode)
                || options.field_1824.method_1417(key, scanCode)
                || options.field_1894.method_1417(key, scanCode)
                || options.field_1881.method_1417(key, scanCode)
                || options.field_1913.method_1417(key, scanCode)
                || options.field_1849.method_1417(key, scanCode)
                || options.field_1836.method_1417(key, scanCode)
                || options.field_1890.method_1417(key, scanCode)
                || options.field_1822.method_1417(key, scanCode)
                || options.field_1903.method_1417(key, scanCode);
    }
}
