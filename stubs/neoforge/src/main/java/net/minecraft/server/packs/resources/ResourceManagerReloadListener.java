// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    @Override
    default void reload(ResourceManager resourceManager) {
        onResourceManagerReload(resourceManager);
    }

    void onResourceManagerReload(ResourceManager resourceManager);
}
