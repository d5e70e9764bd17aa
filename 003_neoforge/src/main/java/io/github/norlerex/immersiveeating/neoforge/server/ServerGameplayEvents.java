/*
 * Hooks two events. While the right-button option is enabled, right-clicks with any item listed in
 * FoodDefinitionManager.init_ItemList are canceled. A new FoodDefinitionManager is also added as a
 * reload listener whenever reload listeners are collected.
 */
package io.github.norlerex.immersiveeating.neoforge.server;

import io.github.norlerex.immersiveeating.neoforge.common.config.Config;
import io.github.norlerex.immersiveeating.neoforge.common.content.definition.FoodDefinitionManager;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "food")
public final class ServerGameplayEvents {
    private ServerGameplayEvents() {
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!Config.ENABLE_RIGHT_BUTTON.get()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (FoodDefinitionManager.init_ItemList.contains(stack.getItem())) {
            // Canceling stops the item's normal use, so a listed food does not run its ordinary
            // right-click action while the option is on.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new FoodDefinitionManager());
    }
}
