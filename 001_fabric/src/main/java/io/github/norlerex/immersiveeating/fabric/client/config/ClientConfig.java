/*
 * Builds a client-only config spec with one boolean option, hideGUIWhenEating (default true),
 * inside an "immersive_eating" section, and registers it under the "food" mod id so it is read
 * from and saved to immersive_eating_client.toml.
 */
package io.github.norlerex.immersiveeating.fabric.client.config;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

@Environment(EnvType.CLIENT)
public final class ClientConfig {
    public static final ModConfigSpec CLIENT_SPEC;
    public static final ModConfigSpec.BooleanValue HIDE_GUI_WHEN_EATING;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("immersive_eating");

        HIDE_GUI_WHEN_EATING = builder.comment("Hide Your hotbar & status bar when eating")
                .define("hideGUIWhenEating", true);

        // Closes the section before build(); push and pop calls must stay balanced.
        builder.pop();
        CLIENT_SPEC = builder.build();
    }

    private ClientConfig() {
    }

    public static void register() {
        NeoForgeConfigRegistry.INSTANCE.register("food", ModConfig.Type.CLIENT, CLIENT_SPEC, "immersive_eating_client.toml");
    }
}
