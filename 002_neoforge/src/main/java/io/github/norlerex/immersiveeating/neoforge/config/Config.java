/*
 * Common config with one boolean, enableRightButton, defaulting to true. SPEC is built after the
 * define because static initialisers run in order.
 */
package io.github.norlerex.immersiveeating.neoforge.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLE_RIGHT_BUTTON = BUILDER
            .comment("Start the eating animation of a listed food with the use key (right click).")
            .define("enableRightButton", true);

    public static final ModConfigSpec SPEC = BUILDER.build();
}
