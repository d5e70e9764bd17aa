/*
 * Creates the single Empty item under the "food" namespace with path "empty" through
 * class_2378.method_10230 and keeps the returned value in EMPTY; calling init() loads the class,
 * which runs that static initializer.
 */
package io.github.norlerex.immersiveeating.fabric.init;

import io.github.norlerex.immersiveeating.fabric.common.content.item.Empty;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {
    public static final Empty EMPTY = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("food", "empty"),
            new Empty(new class_1792.class_1793())
    );

    public static void init() {
        // Static field initialization is enough to register the item.
    }

    private ModItems() {
    }
}
