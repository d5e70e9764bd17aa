// Stand-in for Fabric API (Minecraft 1.21.1).
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.*;

public final class KeyBindingHelper {
    /**
     * Fabric API throws on duplicates; this does not.
     */
    public static KeyMapping registerKeyBinding(KeyMapping keyBinding) {
        Minecraft.getInstance().options.keyMappings.add(keyBinding);
        return keyBinding;
    }
}
