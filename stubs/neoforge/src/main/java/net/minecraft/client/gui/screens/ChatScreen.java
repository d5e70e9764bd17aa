// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui.screens;

public class ChatScreen extends Screen {
    /**
     * Takes no initial text, unlike Minecraft's constructor.
     */
    public ChatScreen() {
        super("chat");
    }
}
