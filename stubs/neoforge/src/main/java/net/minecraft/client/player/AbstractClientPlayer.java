// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.food.FoodData;

public abstract class AbstractClientPlayer extends Player {
    private PlayerSkin skin = new PlayerSkin(PlayerSkin.Model.WIDE);

    protected AbstractClientPlayer(ClientLevel level, UUID uuid, Inventory inventory, FoodData foodData) {
        super(level, uuid, inventory, foodData);
    }

    /**
     * Returns a stored skin, wide by default, rather than looking it up from player info as
     * Minecraft does.
     */
    public PlayerSkin getSkin() {
        return skin;
    }

    public void setSkin(PlayerSkin skin) {
        this.skin = skin;
    }
}
