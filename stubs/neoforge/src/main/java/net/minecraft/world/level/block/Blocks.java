// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(false);
    public static final Block CHEST = new Block(true);
    public static final Block CAKE = new Block(false);
}
