/*
 * Builds entity tag keys over class_7924.field_41266 in the "food" namespace; ALLOW_INTERACTIONS
 * is created from "allow_interactions" when the class loads, which calling init() triggers.
 */
package io.github.norlerex.immersiveeating.fabric.init;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class ModTags {
    public static class_6862<class_1299<?>> ALLOW_INTERACTIONS = entityTag("allow_interactions");

    static class_6862<class_1299<?>> entityTag(String name) {
        return class_6862.method_40092(
                class_7924.field_41266,
                class_2960.method_60655("food", name)
        );
    }

    public static void init() {
        // Static field initialization is enough to create tag keys.
    }
}
