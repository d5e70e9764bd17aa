// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public final class Registries {
    /**
     * Typed as a wildcard, unlike Minecraft's registry-typed keys.
     */
    public static final ResourceKey<?> BLOCK = new ResourceKey<>(ResourceLocation.withDefaultNamespace("block"));
    public static final ResourceKey<?> ENTITY_TYPE = new ResourceKey<>(ResourceLocation.withDefaultNamespace("entity_type"));
}
