/*
 * Runs the mod's common setup at initialization. It sets up items and tags, then registers the
 * config, networking and server gameplay events. Last, it adds a FoodDefinitionManager as a reload
 * listener for class_3264.field_14190 resources, so the food lists are rebuilt from data on each
 * reload.
 */
package io.github.norlerex.immersiveeating.fabric;

import io.github.norlerex.immersiveeating.fabric.common.config.Config;
import io.github.norlerex.immersiveeating.fabric.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.fabric.init.ModItems;
import io.github.norlerex.immersiveeating.fabric.init.ModTags;
import io.github.norlerex.immersiveeating.fabric.network.Network;
import io.github.norlerex.immersiveeating.fabric.server.ServerGameplayEvents;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KaleidoscopeImmersiveEating implements ModInitializer {
    /**
     * Shared logger named "food"; FoodDefinitionManager also uses it to report unreadable
     * definitions.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("food");

    @Override
    public void onInitialize() {
        ModItems.init();
        ModTags.init();
        Config.register();
        Network.register();
        ServerGameplayEvents.register();
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new FoodDefinitionManager());
    }
}
