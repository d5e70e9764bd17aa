/*
 * Mod entry point that wires item registration, the common config spec and network registration
 * onto the mod bus. It also adds one food-definition reload listener on the game event bus and
 * another for client resource reloads.
 */
package io.github.norlerex.immersiveeating.neoforge;

import io.github.norlerex.immersiveeating.neoforge.additions.definiton.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.neoforge.config.Config;
import io.github.norlerex.immersiveeating.neoforge.init.ModItems;
import io.github.norlerex.immersiveeating.neoforge.network.Network;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("food")
public class Food {
    public static final Logger LOGGER = LoggerFactory.getLogger("food");

    public Food(IEventBus modBus, ModContainer modContainer) {
        ModItems.register(modBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modBus.addListener(Network::register);
        // The food list is read with the data and with the client's resources.
        NeoForge.EVENT_BUS.addListener(AddReloadListenerEvent.class, event -> event.addListener(new FoodDefinitionManager()));
        // Each listener gets its own FoodDefinitionManager, yet both rewrite the same static
        // init_ItemList. Whichever reload runs last decides the list.
        modBus.addListener(RegisterClientReloadListenersEvent.class, event -> event.registerReloadListener(new FoodDefinitionManager()));
    }
}
