// Stand-in for NeoForge 21.1 / FML.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    DeferredItem(ResourceLocation id) {
        this.id = id;
    }

    void bind(T value) {
        this.value = value;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public T get() {
        // Throws IllegalStateException when unbound; NeoForge's DeferredHolder throws
        // NullPointerException.
        if (value == null) {
            throw new IllegalStateException("Registry entry not present yet: " + id);
        }
        return value;
    }
}
