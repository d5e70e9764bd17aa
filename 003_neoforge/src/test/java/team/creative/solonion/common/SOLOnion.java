/*
 * Keeps a copy of every stack passed to EVENT.eat, in call order, in the public eaten list; the
 * player argument is not used.
 */
package team.creative.solonion.common;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SOLOnion {
    public static final Events EVENT = new Events();

    public static class Events {
        public final List<ItemStack> eaten = new ArrayList<>();

        public void eat(ItemStack stack, Player player) {
            eaten.add(stack.copy());
        }
    }
}
