// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final UUID uuid;
    private final Level level;
    public int tickCount;
    private boolean shiftKeyDown;
    private float yRot;
    private float xRot;
    private final EntityType<?> type;

    protected Entity(Level level, UUID uuid) {
        this(EntityType.PLAYER, level, uuid);
    }

    protected Entity(EntityType<?> type, Level level, UUID uuid) {
        this.type = type;
        this.level = level;
        this.uuid = uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    /**
     * Coordinates are fixed at 0, 64, 0 here.
     */
    public double getX() {
        return 0.0D;
    }

    public double getY() {
        return 64.0D;
    }

    public double getZ() {
        return 0.0D;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * Returns the shift flag; Minecraft checks the crouching pose.
     */
    public boolean isCrouching() {
        return shiftKeyDown;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Plays through the client sound manager, not through the level as Minecraft does.
        Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound.getLocation(), SoundSource.PLAYERS, volume, pitch,
                RandomSource.create(), false, 0, SoundInstance.Attenuation.LINEAR, getX(), getY(), getZ(), false));
    }

    public void tick() {
        tickCount++;
    }
}
