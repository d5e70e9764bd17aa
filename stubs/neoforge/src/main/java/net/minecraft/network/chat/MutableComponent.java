// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting format;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // Keeps only the last format, unlike Minecraft, which merges styles.
        this.format = format;
        return this;
    }

    @Override
    public String toString() {
        return format == null ? text : text + " (" + format.name().toLowerCase() + ")";
    }
}
