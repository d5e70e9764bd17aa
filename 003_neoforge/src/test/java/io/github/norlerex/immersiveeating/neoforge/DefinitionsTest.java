/*
 * Checks the food list. After start-up it holds apple, bread and the plate item in that order.
 * Reloading from the testdefs classpath folder replaces it with only cooked beef, so unknown ids
 * are dropped.
 */
package io.github.norlerex.immersiveeating.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.norlerex.immersiveeating.neoforge.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.neoforge.init.ModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import standin.neoforge.ClasspathResources;

class DefinitionsTest extends GameTest {
    @Test
    void theStartRegistersTheItemAndListsTheShippedFoods() {
        assertEquals(ResourceLocation.fromNamespaceAndPath("food", "empty"), BuiltInRegistries.ITEM.getKey(ModItems.EMPTY.get()));
        // List equality also compares order, so this pins the order in which the shipped
        // definitions are read.
        assertEquals(List.of(Items.APPLE, Items.BREAD, BuiltInRegistries.ITEM.get(ResourceLocation.parse(PLATE))), FoodDefinitionManager.init_ItemList);
    }

    @Test
    void aReloadReplacesTheListAndSkipsUnknownItems() {
        new FoodDefinitionManager().reload(new ClasspathResources("testdefs"));
        try {
            assertEquals(List.of(Items.COOKED_BEEF), FoodDefinitionManager.init_ItemList);
        } finally {
            new FoodDefinitionManager().reload(mc.getResourceManager());
        }
    }
}
