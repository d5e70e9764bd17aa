// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT
}
