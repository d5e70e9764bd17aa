// Stand-in for Minecraft 1.21.1 (Mojang names): only the members that the mod and the stand-in host call.
package net.minecraft.world.level;

public abstract class Level {
    public final boolean isClientSide;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }
}
