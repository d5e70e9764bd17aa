package io.github.norlerex.immersiveeating.fabric.plugin;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

public final class Plugins implements IMixinConfigPlugin {
    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Mixins aimed at classes under punchy.config apply only when the punchy mod is loaded.
        // All other mixins always apply.
        if (targetClassName.startsWith("punchy.config")) {
            return FabricLoader.getInstance().isModLoaded("punchy");
        }
        return true;
    }
}
