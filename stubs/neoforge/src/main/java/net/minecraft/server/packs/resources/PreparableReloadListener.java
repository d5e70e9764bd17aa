// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /**
     * Runs synchronously here; Minecraft's reload is asynchronous and returns a future.
     */
    void reload(ResourceManager resourceManager);
}
