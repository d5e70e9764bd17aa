/*
 * Maps five kaleidoscope_cookery sashimi ids to the minecraft:bowl id. Map.of makes the map
 * immutable and rejects duplicate keys.
 */
package io.github.norlerex.immersiveeating.fabric.unique;

import java.util.Map;

import net.minecraft.class_2960;

public final class UniqueItem {
    /**
     * Shared value for every entry.
     */
    private static final class_2960 BOWL = class_2960.method_60655("minecraft", "bowl");
    /**
     * get returns null for any id not listed here.
     */
    public static final Map<class_2960, class_2960> UNIQUE_ITEM_MAP = Map.of(
            class_2960.method_60655("kaleidoscope_cookery", "cold_style_sashimi"), BOWL,
            class_2960.method_60655("kaleidoscope_cookery", "desert_style_sashimi"), BOWL,
            class_2960.method_60655("kaleidoscope_cookery", "nether_style_sashimi"), BOWL,
            class_2960.method_60655("kaleidoscope_cookery", "tundra_style_sashimi"), BOWL,
            class_2960.method_60655("kaleidoscope_cookery", "end_style_sashimi"), BOWL
    );
}
