// Stand-in for Minecraft 1.21.1 (Mojang names): only the members that the mod and the stand-in host call.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation getLocation();

    SoundSource getSource();

    enum Attenuation {
        NONE,
        LINEAR
    }
}
