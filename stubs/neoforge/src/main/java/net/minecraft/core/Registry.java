// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();
    private final ResourceLocation defaultKey;
    private boolean frozen;

    public Registry(ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    public static <T, V extends T> V register(Registry<T> registry, ResourceLocation id, V value) {
        if (registry.frozen) {
            throw new IllegalStateException("Registry is already frozen: " + id);
        }
        if (registry.byKey.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        registry.byValue.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) {
        // Falls back to the default key for any registry, as only Minecraft's defaulted registries
        // do.
        return byValue.getOrDefault(value, defaultKey);
    }

    public T get(ResourceLocation id) {
        T value = byKey.get(id);
        return value != null ? value : byKey.get(defaultKey);
    }

    public boolean containsKey(ResourceLocation id) {
        return byKey.containsKey(id);
    }

    public void freeze() {
        frozen = true;
    }
}
