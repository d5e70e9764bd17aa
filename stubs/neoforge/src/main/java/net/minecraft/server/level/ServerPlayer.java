// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.food.FoodData;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();

    public ServerPlayer(ServerLevel level, UUID uuid, Inventory inventory, FoodData foodData) {
        super(level, uuid, inventory, foodData);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Goes through the level to every listener, whereas Minecraft sends the sound only to this
        // player.
        serverLevel().playSound(null, getX(), getY(), getZ(), sound, source, volume, pitch);
    }
}
