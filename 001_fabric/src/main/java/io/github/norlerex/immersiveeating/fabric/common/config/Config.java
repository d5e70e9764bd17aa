/*
 * Defines the common config with one boolean, enableRightButton, which defaults to true and is
 * built once in the static initializer. register adds that spec under the "food" mod id through
 * the Forge Config API Port registry.
 */
package io.github.norlerex.immersiveeating.fabric.common.config;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ENABLE_RIGHT_BUTTON;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        ENABLE_RIGHT_BUTTON = builder.comment("Start the eating animation with the use key (right click)")
                .define("enableRightButton", true);
        SPEC = builder.build();
    }

    public static void register() {
        NeoForgeConfigRegistry.INSTANCE.register("food", ModConfig.Type.COMMON, SPEC);
    }
}
