/*
 * Plays and stops the mod's sounds on this client only. playLocal records each sound id it plays
 * in a static set. stopLocalSounds stops every recorded id in the PLAYERS source and then empties
 * the set. stop handles a StopSoundPacket and acts only when the player has no session or the
 * packet's session matches the one held by ClientAnimationManager.
 */
package io.github.norlerex.immersiveeating.neoforge.client;

import io.github.norlerex.immersiveeating.neoforge.client.animation.ClientAnimationManager;
import io.github.norlerex.immersiveeating.neoforge.network.packet.StopSoundPacket;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public final class ClientSoundHandler {

    /**
     * Holds ids, not sound instances, so stopping by id ends every playing instance of that sound,
     * and a sound played twice is stopped once.
     */
    private static final Set<ResourceLocation> activeSoundIds = new HashSet<>();

    private ClientSoundHandler() {
    }

    public static void playLocal(ResourceLocation soundId) {
        if (soundId == null) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        activeSoundIds.add(soundId);
        // Plays at volume 0.75 and pitch 1 with no looping or delay. Attenuation is NONE and the
        // position is relative at offset 0,0,0, so the sound stays on the listener wherever the
        // player moves.
        minecraft.getSoundManager().play(new SimpleSoundInstance(
                soundId,
                SoundSource.PLAYERS,
                0.75F,
                1.0F,
                RandomSource.create(),
                false,
                0,
                SoundInstance.Attenuation.NONE,
                0.0D,
                0.0D,
                0.0D,
                true
        ));
    }

    public static void stopLocalSounds() {
        stopTrackedSounds();
    }

    private static void stopTrackedSounds() {
        Minecraft minecraft = Minecraft.getInstance();
        for (ResourceLocation soundId : activeSoundIds) {
            minecraft.getSoundManager().stop(soundId, SoundSource.PLAYERS);
        }
        // Cleared after stopping, so the next call does not try to stop the same ids again.
        activeSoundIds.clear();
    }

    public static void stop(StopSoundPacket packet) {
        Minecraft minecraft = Minecraft.getInstance();
        UUID currentSession = ClientAnimationManager.getSessionId(minecraft.player);
        // With no current session the sound is stopped unconditionally. A session mismatch means
        // the packet belongs to an earlier session, and it is ignored so it cannot cut off sounds
        // of the newer one.
        if (currentSession == null || currentSession.equals(packet.sessionId())) {
            minecraft.getSoundManager().stop(packet.soundId(), SoundSource.PLAYERS);
        }
    }
}
