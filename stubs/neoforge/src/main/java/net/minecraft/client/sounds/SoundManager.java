// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/**
 * Plays nothing aloud: a played sound stays in the playing list until it is stopped.
 */
public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void play(SoundInstance sound) {
        playing.add(sound);
    }

    public void stop(ResourceLocation location, SoundSource source) {
        playing.removeIf(sound -> (location == null || sound.getLocation().equals(location)) && (source == null || sound.getSource() == source));
    }

    public List<SoundInstance> getPlayingSounds() {
        return playing;
    }
}
