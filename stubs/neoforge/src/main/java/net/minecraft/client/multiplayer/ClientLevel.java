// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /**
     * Takes no arguments, unlike Minecraft's ClientLevel.
     */
    public ClientLevel() {
        super(true);
    }
}
