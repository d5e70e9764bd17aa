// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    @Override
    public final void reload(ResourceManager resourceManager) {
        // Both steps run at once on the calling thread, unlike Minecraft.
        apply(prepare(resourceManager, ProfilerFiller.INACTIVE), resourceManager, ProfilerFiller.INACTIVE);
    }

    protected abstract T prepare(ResourceManager resourceManager, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);
}
