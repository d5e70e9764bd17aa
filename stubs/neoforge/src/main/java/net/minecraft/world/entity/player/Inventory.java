// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;

    public ItemStack getSelected() {
        return items.get(selected);
    }

    public ItemStack getItem(int slot) {
        // Slots 36 to 39 throw here; Minecraft maps them to armor.
        return slot == 40 ? offhand.get(0) : items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot == 40) {
            offhand.set(0, stack);
        } else {
            items.set(slot, stack);
        }
    }

    /**
     * Merges only into main slots, not the offhand or selected slot first as Minecraft does.
     */
    public boolean add(ItemStack stack) {
        for (ItemStack present : items) {
            if (!present.isEmpty() && ItemStack.isSameItemSameComponents(present, stack) && present.getCount() < present.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), present.getMaxStackSize() - present.getCount());
                present.grow(moved);
                stack.shrink(moved);
                if (stack.isEmpty()) {
                    return true;
                }
            }
        }
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).isEmpty()) {
                items.set(slot, stack.copy());
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }
}
