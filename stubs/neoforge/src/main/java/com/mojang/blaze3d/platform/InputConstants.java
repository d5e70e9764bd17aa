// Stand-in for Minecraft 1.21.1.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /**
     * Lacks Minecraft's SCANCODE type.
     */
    public enum Type {
        KEYSYM,
        MOUSE
    }
}
