// Stand-in for Fabric API (Minecraft 1.21.1).
package net.fabricmc.fabric.api.resource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.*;

public interface SimpleSynchronousResourceReloadListener extends PreparableReloadListener {
    ResourceLocation getFabricId();

    void onResourceManagerReload(ResourceManager manager);

    @Override
    default void reload(ResourceManager manager) {
        onResourceManagerReload(manager);
    }
}
