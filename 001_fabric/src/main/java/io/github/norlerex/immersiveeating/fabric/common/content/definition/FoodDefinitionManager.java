/*
 * Rebuilds the set of foods from every .json file under "food_definitions" in the resources. Each
 * file holds an "items" array of item id strings. Ids present in class_7923.field_41178 are kept
 * once each, in the order read. The two static lists are then replaced: init_ItemList with the
 * items and init_ItemIdList with their ids as strings, both shared with other classes.
 */
package io.github.norlerex.immersiveeating.fabric.common.content.definition;

import io.github.norlerex.immersiveeating.fabric.KaleidoscopeImmersiveEating;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_7923;

public class FoodDefinitionManager implements SimpleSynchronousResourceReloadListener {
    public static final List<class_1792> init_ItemList = new ArrayList<>();
    public static final List<String> init_ItemIdList = new ArrayList<>();

    @Override
    public class_2960 getFabricId() {
        return class_2960.method_60655("food", "food_definitions");
    }

    @Override
    public void method_14491(class_3300 manager) {
        List<class_1792> items = new ArrayList<>();
        // method_14488 searches the folder with a filter on the path, here requiring a .json
        // ending.
        for (Map.Entry<class_2960, class_3298> definition : manager.method_14488("food_definitions", id -> id.method_12832().endsWith(".json")).entrySet()) {
            try (Reader reader = new InputStreamReader(definition.getValue().method_14482(), StandardCharsets.UTF_8)) {
                for (JsonElement id : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("items")) {
                    class_2960 itemId = class_2960.method_60654(id.getAsString());
                    class_1792 item = class_7923.field_41178.method_10223(itemId);
                    // Unknown ids are skipped silently, because the looked-up item is used only
                    // when method_10250 confirms the id. The contains check removes duplicates
                    // across files.
                    if (class_7923.field_41178.method_10250(itemId) && !items.contains(item)) {
                        items.add(item);
                    }
                }
            } catch (IOException | RuntimeException e) {
                KaleidoscopeImmersiveEating.LOGGER.error("Could not read food definition {}", definition.getKey(), e);
            }
        }
        // Building a local list and copying it at the end leaves the shared lists untouched while
        // files are parsed.
        init_ItemList.clear();
        init_ItemList.addAll(items);
        init_ItemIdList.clear();
        items.forEach(item -> init_ItemIdList.add(class_7923.field_41178.method_10221(item).toString()));
    }
}
