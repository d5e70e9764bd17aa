// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Pressing a key that was up counts one click, as a key press from the keyboard does.
     */
    public void setDown(boolean down) {
        if (down && !isDown) {
            clickCount++;
        }
        isDown = down;
    }

    public boolean isDown() {
        return isDown;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
