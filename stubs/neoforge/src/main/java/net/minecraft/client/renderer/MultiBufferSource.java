// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
