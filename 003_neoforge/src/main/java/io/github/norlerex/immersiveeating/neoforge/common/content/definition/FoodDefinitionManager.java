/*
 * Reloads the list of foods the mod animates from JSON data files under food_definitions. Each
 * file's "items" array holds item ids, which are resolved against the item registry, deduplicated
 * in first-seen order and published in the shared static init_ItemList.
 */
package io.github.norlerex.immersiveeating.neoforge.common.content.definition;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;

public class FoodDefinitionManager extends SimpleJsonResourceReloadListener {
    /**
     * Other code reads this list, so apply replaces its contents in place and never swaps the
     * reference.
     */
    public static final List<Item> init_ItemList = new ArrayList<>();

    public FoodDefinitionManager() {
        super(new Gson(), "food_definitions");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> definitions, ResourceManager resourceManager, ProfilerFiller profiler) {
        List<Item> items = new ArrayList<>();
        definitions.values().forEach(definition -> GsonHelper.getAsJsonArray(definition.getAsJsonObject(), "items").forEach(id -> {
            ResourceLocation itemId = ResourceLocation.parse(id.getAsString());
            // Ids missing from the registry are skipped without error, and an item named twice, in
            // one file or across files, is added once.
            if (BuiltInRegistries.ITEM.containsKey(itemId) && !items.contains(BuiltInRegistries.ITEM.get(itemId))) {
                items.add(BuiltInRegistries.ITEM.get(itemId));
            }
        }));
        // The new list is built in full before this point, so a missing "items" array or a
        // malformed id throws before the clear and leaves the previous list intact.
        init_ItemList.clear();
        init_ItemList.addAll(items);
    }
}
