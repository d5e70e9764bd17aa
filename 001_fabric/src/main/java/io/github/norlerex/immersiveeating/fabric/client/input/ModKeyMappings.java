/*
 * Declares the key binding that InputEvents polls each client tick to start the eating animation,
 * bound to U by default under the "key.categories.food" category.
 */
package io.github.norlerex.immersiveeating.fabric.client.input;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class ModKeyMappings {
    public static final class_304 ANIMATION = new class_304(
            "key.food.animation",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_U,
            "key.categories.food");

    private ModKeyMappings() {
    }
}
