// Stand-in for NeoForge 21.1; ITEM_EXTENSIONS stands in for its ClientExtensionsManager.
package net.neoforged.neoforge.client.extensions.common;

import java.util.*;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.*;

public interface IClientItemExtensions {
    Map<Item, IClientItemExtensions> ITEM_EXTENSIONS = new HashMap<>();

    static IClientItemExtensions of(ItemStack stack) {
        return ITEM_EXTENSIONS.getOrDefault(stack.getItem(), new IClientItemExtensions() {
        });
    }

    /**
     * This gives a new renderer on every call, unlike NeoForge's default, which returns one shared
     * renderer.
     */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return new BlockEntityWithoutLevelRenderer();
    }
}
