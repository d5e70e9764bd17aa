// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public class AbstractContainerScreen<T> extends Screen {
    /**
     * Takes only a title, unlike Minecraft, which also takes menu and inventory.
     */
    public AbstractContainerScreen(String title) {
        super(title);
    }
}
