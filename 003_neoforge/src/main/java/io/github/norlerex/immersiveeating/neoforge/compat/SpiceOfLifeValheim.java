/*
 * Uses reflection to pass an eaten stack to the optional food-diversity mod and reports whether
 * that hand-off happened.
 */
package io.github.norlerex.immersiveeating.neoforge.compat;

import java.lang.reflect.Method;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SpiceOfLifeValheim {
    /**
     * True only after eatItem has been invoked. False when the accessor class is absent or any
     * reflective lookup or call throws.
     */
    public static boolean enable(Player player, ItemStack itemStack) {
        try {
            Class api = Helper.findApi("vice.sol_valheim.accessors.PlayerEntityMixinDataAccessor");
            if (api == null) {
                return false;
            }

            Object accessor = api.cast(player);
            Method getFoodData = api.getMethod("sol_valheim$getFoodData");
            Object foodData = getFoodData.invoke(accessor);
            // eatItem is found among the public methods of the food data's runtime class.
            Method eatItem = foodData.getClass().getMethod("eatItem", ItemStack.class);
            eatItem.invoke(foodData, itemStack);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
