// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui.screens;

public class Screen {
    private final String title;

    /**
     * Takes a plain String, unlike Minecraft's Component title.
     */
    public Screen(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
