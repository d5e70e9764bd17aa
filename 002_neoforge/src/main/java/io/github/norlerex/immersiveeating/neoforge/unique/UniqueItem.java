/*
 * Maps each of the five kaleidoscope_cookery style sashimi ids to itself. AnimationUtils treats a
 * hit in this map as the signal to send an extra custom-use packet before finishing.
 */
package io.github.norlerex.immersiveeating.neoforge.unique;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class UniqueItem {
    public static final Map<ResourceLocation, ResourceLocation> UNIQUE_ITEM_MAP = Stream.of("cold", "desert", "nether", "tundra", "end")
            .map(style -> ResourceLocation.fromNamespaceAndPath("kaleidoscope_cookery", style + "_style_sashimi"))
            .collect(Collectors.toMap(Function.identity(), Function.identity()));
}
