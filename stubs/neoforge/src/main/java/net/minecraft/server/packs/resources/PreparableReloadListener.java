// Stand-in for Minecraft 1.21.1 (Mojang names).
package net.minecraft.server.packs.resources;

/**
 * A listener run on each resource reload. The stand-in reloads in one step on the calling thread.
 */
public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}
