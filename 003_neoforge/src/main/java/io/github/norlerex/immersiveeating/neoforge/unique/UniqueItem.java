/*
 * Static lookup from five kaleidoscope_cookery sashimi item ids to minecraft:bowl, with every
 * entry pointing at the same BOWL id.
 */
package io.github.norlerex.immersiveeating.neoforge.unique;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class UniqueItem {
    private static final ResourceLocation BOWL = ResourceLocation.withDefaultNamespace("bowl");

    /**
     * Map.of builds an immutable map and throws IllegalArgumentException on a duplicate key, so
     * adding an entry twice fails when the class initialises.
     */
    public static final Map<ResourceLocation, ResourceLocation> UNIQUE_ITEM_MAP = Map.of(
            ResourceLocation.fromNamespaceAndPath("kaleidoscope_cookery", "cold_style_sashimi"), BOWL,
            ResourceLocation.fromNamespaceAndPath("kaleidoscope_cookery", "desert_style_sashimi"), BOWL,
            ResourceLocation.fromNamespaceAndPath("kaleidoscope_cookery", "nether_style_sashimi"), BOWL,
            ResourceLocation.fromNamespaceAndPath("kaleidoscope_cookery", "tundra_style_sashimi"), BOWL,
            ResourceLocation.fromNamespaceAndPath("kaleidoscope_cookery", "end_style_sashimi"), BOWL
    );
}
