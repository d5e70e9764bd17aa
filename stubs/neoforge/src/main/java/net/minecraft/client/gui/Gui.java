// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class Gui {
    public boolean hotbarDrawn;

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        hotbarDrawn = false;
        renderHotbarAndDecorations(guiGraphics, deltaTracker);
    }

    private void renderHotbarAndDecorations(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        // Draws nothing, unlike Minecraft; it only sets the flag that render cleared.
        hotbarDrawn = true;
    }
}
