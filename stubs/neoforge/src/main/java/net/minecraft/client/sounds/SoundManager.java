// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.sounds;

import java.util.*;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    private static final int SOUND_TICKS = 20;
    private final Map<SoundInstance, Integer> playing = new LinkedHashMap<>();

    public void play(SoundInstance sound) {
        playing.put(sound, SOUND_TICKS);
    }

    public void stop(ResourceLocation location, SoundSource source) {
        playing.keySet().removeIf(sound -> (location == null || sound.getLocation().equals(location)) && (source == null || sound.getSource() == source));
    }

    /**
     * Each sound counts as playing for 20 ticks, even while paused, rather than until its audio
     * ends as in Minecraft.
     */
    public void tick(boolean isGamePaused) {
        playing.replaceAll((sound, ticks) -> ticks - 1);
        playing.values().removeIf(ticks -> ticks <= 0);
    }

    public List<SoundInstance> getPlayingSounds() {
        return List.copyOf(playing.keySet());
    }
}
