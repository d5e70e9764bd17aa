// Stand-in for Forge Config API Port 21.1 (Fabric): NeoForge's config classes come from the NeoForge stand-in.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

import standin.fabric.Loader;

public final class NeoForgeConfigRegistry {
    public static final NeoForgeConfigRegistry INSTANCE = new NeoForgeConfigRegistry();

    private NeoForgeConfigRegistry() {
    }

    public void register(String modId, ModConfig.Type type, ModConfigSpec spec) {
        register(modId, type, spec, modId + "-" + type.name().toLowerCase() + ".toml");
    }

    public void register(String modId, ModConfig.Type type, ModConfigSpec spec, String fileName) {
        Loader.registerConfig(modId, type, spec, fileName);
    }
}
