package io.github.norlerex.immersiveeating.neoforge.unique;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * Foods served on a plate, keyed by the plate item's id with the id of the food that custom use eats
 * from it, here the plate's own food. Finishing a plate leaves a bowl.
 */
public class UniqueItem {
    public static final Map<ResourceLocation, ResourceLocation> UNIQUE_ITEM_MAP = Stream.of("cold", "desert", "nether", "tundra", "end")
            .map(style -> ResourceLocation.fromNamespaceAndPath("kaleidoscope_cookery", style + "_style_sashimi"))
            .collect(Collectors.toMap(Function.identity(), Function.identity()));
}
