// Stand-in for Fabric Loader 0.16.
package net.fabricmc.loader.api;

import java.util.Set;

import standin.fabric.Loader;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        // Fabric Loader also reports "java"; this does not.
        return Set.of("minecraft", "fabricloader").contains(id) || Loader.modIds().contains(id);
    }
}
