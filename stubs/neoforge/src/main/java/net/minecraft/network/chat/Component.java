// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatable(String key) {
        // Gives the key in braces instead of translating it.
        return new MutableComponent("{" + key + "}");
    }
}
