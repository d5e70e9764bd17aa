/*
 * Uses reflection to pass an eaten stack and its player to the static EVENT object of the optional
 * food-tracking mod.
 */
package io.github.norlerex.immersiveeating.neoforge.compat;

import java.lang.reflect.Method;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SpiceofLifeOnion {
    /**
     * True once eat(ItemStack, Player) has been invoked. False when the class is missing or a
     * lookup or the call throws a reflective exception.
     */
    public static boolean enable(Player player, ItemStack itemStack) {
        try {
            Class<?> solOnionClass = Helper.findApi("team.creative.solonion.common.SOLOnion");
            if (solOnionClass == null) {
                return false;
            }

            Object event = solOnionClass.getField("EVENT").get(null);
            Method eat = event.getClass().getMethod("eat", ItemStack.class, Player.class);
            eat.invoke(event, itemStack, player);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
