package io.github.norlerex.immersiveeating.fabric.additions.sound;

import io.github.norlerex.immersiveeating.fabric.common.content.definition.FoodDefinitionManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_7367;

// The "food_dynamic" resources: a sounds.json per namespace of the listed foods, a "food.eat.<path>" event each.
@Environment(EnvType.CLIENT)
public class FoodDynamicPack implements class_3262 {
    @Override
    public class_7367<InputStream> method_14405(class_3264 type, class_2960 location) {
        if (!location.method_12832().equals("sounds.json") || !method_14406(type).contains(location.method_12836())) {
            return null;
        }
        byte[] json = FoodDefinitionManager.init_ItemIdList.stream().map(class_2960::method_60654)
                .filter(id -> id.method_12836().equals(location.method_12836()))
                .map(id -> "\"food.eat." + id.method_12832() + "\":{\"sounds\":[\"minecraft:random/eat1\"]}")
                .collect(Collectors.joining(",", "{", "}")).getBytes(StandardCharsets.UTF_8);
        return () -> new ByteArrayInputStream(json);
    }

    @Override
    public void method_14408(class_3264 type, String namespace, String path, class_3262.class_7664 output) {
        class_2960 sounds = class_2960.method_60655(namespace, "sounds.json");
        class_7367<InputStream> resource = method_14405(type, sounds);
        if (resource != null && sounds.method_12832().startsWith(path)) {
            output.accept(sounds, resource);
        }
    }

    @Override
    public Set<String> method_14406(class_3264 type) {
        return type != class_3264.field_14188 ? Set.of() : FoodDefinitionManager.init_ItemIdList.stream()
                .map(id -> class_2960.method_60654(id).method_12836()).collect(Collectors.toCollection(TreeSet::new));
    }

    @Override
    public String method_14409() {
        return "food_dynamic";
    }

    @Override
    public void close() {
    }
}
