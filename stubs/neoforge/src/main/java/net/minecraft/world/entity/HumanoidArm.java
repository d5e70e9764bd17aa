// Stand-in for Minecraft 1.21.1 (Mojang names): only the members that the mod and the stand-in host call.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT
}
