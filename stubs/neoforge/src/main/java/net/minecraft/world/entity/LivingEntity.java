// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    public boolean swinging;
    private int swingTime;

    protected LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
    }

    public abstract ItemStack getItemInHand(InteractionHand hand);

    public abstract void setItemInHand(InteractionHand hand, ItemStack stack);

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    /**
     * Ignores hand, unlike Minecraft, which records which arm swings.
     */
    public void swing(InteractionHand hand) {
        swinging = true;
        swingTime = 0;
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getUseDuration(this);
        }
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
        // Only shrinks the stack; Minecraft also plays the eating sound and applies the food's
        // effects.
        stack.shrink(1);
        return stack;
    }

    @Override
    public void tick() {
        super.tick();
        swinging = swinging && ++swingTime < 6;
        if (isUsingItem()) {
            if (getItemInHand(usedHand) != useItem) {
                stopUsingItem();
            } else if (--useItemRemaining <= 0) {
                ItemStack used = useItem;
                stopUsingItem();
                // No use-finish event is posted here, unlike NeoForge.
                setItemInHand(usedHand, used.finishUsingItem(level(), this));
            }
        }
    }
}
