// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodData;

public class LocalPlayer extends AbstractClientPlayer {
    /**
     * Takes level, id, inventory and food data, unlike Minecraft's constructor.
     */
    public LocalPlayer(ClientLevel level, UUID uuid, Inventory inventory, FoodData foodData) {
        super(level, uuid, inventory, foodData);
    }
}
