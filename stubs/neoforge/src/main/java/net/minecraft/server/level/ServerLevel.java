// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Minecraft minecraft = Minecraft.getInstance();
        // Plays straight on the client sound manager instead of sending packets to nearby players;
        // an excepted local player hears nothing.
        if (except == null || minecraft.player == null || !except.getUUID().equals(minecraft.player.getUUID())) {
            minecraft.execute(() -> minecraft.getSoundManager().play(new SimpleSoundInstance(sound.getLocation(), source, volume, pitch,
                    RandomSource.create(), false, 0, SoundInstance.Attenuation.LINEAR, x, y, z, false)));
        }
    }
}
