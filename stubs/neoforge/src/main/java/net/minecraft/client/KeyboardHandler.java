// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Unlike Minecraft, there is no screen or debug-key handling.
     */
    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        for (KeyMapping mapping : minecraft.options.keyMappings) {
            if (mapping.matches(key, scanCode)) {
                mapping.setDown(action != 0);
            }
        }
    }
}
