/*
 * Helpers for the optional-mod hooks: load a class by name without throwing, and test a stack
 * against the listed foods.
 */
package io.github.norlerex.immersiveeating.neoforge.compat;

import com.github.ysbbbbbb.kaleidoscopecookery.KaleidoscopeCookery;

import io.github.norlerex.immersiveeating.neoforge.common.content.definition.FoodDefinitionManager;

import net.minecraft.world.item.ItemStack;

public class Helper {

    /**
     * Gives null after logging a warning when the class can't be loaded, and callers read null as
     * the other mod being absent.
     */
    public static Class findApi(String className) {
        try {
            return Class.forName(className);
        } catch (ReflectiveOperationException | RuntimeException exception) {
            KaleidoscopeCookery.LOGGER.warn(className + " doesn't exist.");
            return null;
        }
    }

    /**
     * An empty stack is false before the list is checked.
     */
    public static boolean isCustomItem(ItemStack stack) {
        return !stack.isEmpty() && FoodDefinitionManager.init_ItemList.contains(stack.getItem());
    }
}
