/*
 * Builds sound definitions in memory from FoodDefinitionManager.init_ItemIdList rather than from
 * files. method_14406 names the namespaces of the listed ids, but only for class_3264.field_14188.
 * method_14405 answers only "sounds.json" in one of those namespaces, with one entry for each id
 * in that namespace. method_14408 offers that same file when its path starts with the requested
 * prefix. Every other lookup returns null or an empty set, so the pack holds nothing else.
 */
package io.github.norlerex.immersiveeating.fabric.additions.sound;

import io.github.norlerex.immersiveeating.fabric.common.content.definition.FoodDefinitionManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3270;
import net.minecraft.class_3272;
import net.minecraft.class_7367;
import net.minecraft.class_9224;

// The "food_dynamic" resources: a sounds.json per namespace of the listed foods, a "food.eat.<path>" event each.
@Environment(EnvType.CLIENT)
public class FoodDynamicPack implements class_3262 {
    private final class_9224 info;

    public FoodDynamicPack(class_9224 info) {
        this.info = info;
    }

    @Override
    public class_7367<InputStream> method_14410(String... elements) {
        return null;
    }

    @Override
    public class_7367<InputStream> method_14405(class_3264 type, class_2960 location) {
        // Rejects any other path and any namespace absent from method_14406 for this type, which
        // also rules out every type except field_14188.
        if (!location.method_12832().equals("sounds.json") || !method_14406(type).contains(location.method_12836())) {
            return null;
        }
        // For ids "minecraft:apple" and "minecraft:bread", the minecraft file becomes
        // {"food.eat.apple":{...},"food.eat.bread":{...}}, and each entry points to
        // minecraft:random/eat1; ids from other namespaces are left out.
        byte[] json = FoodDefinitionManager.init_ItemIdList.stream().map(class_2960::method_60654)
                .filter(id -> id.method_12836().equals(location.method_12836()))
                .map(id -> "\"food.eat." + id.method_12832() + "\":{\"sounds\":[\"minecraft:random/eat1\"]}")
                .collect(Collectors.joining(",", "{", "}")).getBytes(StandardCharsets.UTF_8);
        // The bytes are built once per call, and each use of the supplier gets a fresh stream over
        // them.
        return () -> new ByteArrayInputStream(json);
    }

    @Override
    public void method_14408(class_3264 type, String namespace, String path, class_3262.class_7664 output) {
        class_2960 sounds = class_2960.method_60655(namespace, "sounds.json");
        class_7367<InputStream> resource = method_14405(type, sounds);
        // An empty prefix matches, so listing with "" yields the sounds.json of every listed
        // namespace.
        if (resource != null && sounds.method_12832().startsWith(path)) {
            output.accept(sounds, resource);
        }
    }

    @Override
    public Set<String> method_14406(class_3264 type) {
        // The TreeSet sorts and dedupes, so many foods from one namespace give a single namespace
        // entry.
        return type != class_3264.field_14188 ? Set.of() : FoodDefinitionManager.init_ItemIdList.stream()
                .map(id -> class_2960.method_60654(id).method_12836()).collect(Collectors.toCollection(TreeSet::new));
    }

    // The "pack" section (resource pack format 34, Minecraft 1.21.1) lets Minecraft offer the pack.
    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_14407(class_3270<T> reader) {
        // Any other metadata reader gets null.
        return reader == class_3272.field_14202 ? (T) new class_3272(class_2561.method_43470("Food sounds"), 34, Optional.empty()) : null;
    }

    @Override
    public class_9224 method_56926() {
        return info;
    }

    @Override
    public void close() {
    }
}
