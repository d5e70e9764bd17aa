// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUse = new KeyMapping("key.use");
    public final KeyMapping keyAttack = new KeyMapping("key.attack");
}
