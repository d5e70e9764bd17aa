/*
 * Runs the client-side setup in order: client config, client networking, input and reload event
 * handlers, and the ANIMATION key binding. It then registers a second FoodDefinitionManager for
 * class_3264.field_14188 resources, so client resource reloads also refill the food lists that
 * FoodDynamicPack reads.
 */
package io.github.norlerex.immersiveeating.fabric.client;

import io.github.norlerex.immersiveeating.fabric.client.config.ClientConfig;
import io.github.norlerex.immersiveeating.fabric.client.events.ClientReloadEvents;
import io.github.norlerex.immersiveeating.fabric.client.input.InputEvents;
import io.github.norlerex.immersiveeating.fabric.client.input.ModKeyMappings;
import io.github.norlerex.immersiveeating.fabric.client.network.ClientNetwork;
import io.github.norlerex.immersiveeating.fabric.common.content.definition.FoodDefinitionManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

@Environment(EnvType.CLIENT)
public class KaleidoscopeImmersiveEatingClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientConfig.register();
        ClientNetwork.register();
        InputEvents.register();
        ClientReloadEvents.register();
        KeyBindingHelper.registerKeyBinding(ModKeyMappings.ANIMATION);
        // The lists are static and shared with the common listener, so whichever reload ran last
        // decides their contents.
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new FoodDefinitionManager());
    }
}
