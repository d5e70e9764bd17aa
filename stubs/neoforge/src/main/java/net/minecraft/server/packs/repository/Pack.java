// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.repository;

import net.minecraft.server.packs.*;

public class Pack {
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;

    private Pack(PackLocationInfo location, ResourcesSupplier resources) {
        this.location = location;
        this.resources = resources;
    }

    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig selectionConfig) {
        return new Pack(location, resources);
    }

    public PackLocationInfo location() {
        return location;
    }

    public PackResources open() {
        return resources.openPrimary(location);
    }

    public enum Position {
        TOP,
        BOTTOM
    }

    public record Metadata() {
    }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);

        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }
}
