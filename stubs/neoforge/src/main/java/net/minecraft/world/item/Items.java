// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public final class Items {
    /**
     * A plain Item here, unlike Minecraft, where AIR is an AirItem tied to the air block.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item BOWL = register("bowl", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item APPLE = register("apple", new Item(new Item.Properties().food(new FoodProperties(4, 2.4F, false, 1.6F))));
    public static final Item BREAD = register("bread", new Item(new Item.Properties().food(new FoodProperties(5, 6.0F, false, 1.6F))));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item(new Item.Properties().food(new FoodProperties(8, 12.8F, false, 1.6F))));

    private static Item register(String path, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(path), item);
    }
}
