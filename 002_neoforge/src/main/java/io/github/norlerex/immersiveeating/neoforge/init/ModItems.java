/*
 * Deferred register for the food namespace holding one item, empty, made by Empty's constructor.
 * register must receive the mod bus during mod construction before EMPTY can be read.
 */
package io.github.norlerex.immersiveeating.neoforge.init;

import io.github.norlerex.immersiveeating.neoforge.additions.Empty;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("food");

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    public static final Supplier<Empty> EMPTY = ITEMS.registerItem("empty", Empty::new, new Item.Properties());
}
