// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.repository;

import java.io.IOException;

import net.minecraft.server.packs.*;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

import org.slf4j.*;

public class Pack {
    private static final Logger LOGGER = LoggerFactory.getLogger(Pack.class);
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;

    private Pack(PackLocationInfo location, ResourcesSupplier resources) {
        this.location = location;
        this.resources = resources;
    }

    /**
     * Ignores type and selectionConfig; unlike Minecraft, it checks no pack compatibility and
     * keeps no metadata.
     */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig selectionConfig) {
        try (PackResources pack = resources.openPrimary(location)) {
            if (pack.getMetadataSection(PackMetadataSection.TYPE) == null) {
                LOGGER.warn("Missing metadata in pack {}", location.id());
                return null;
            }
        } catch (IOException e) {
            LOGGER.warn("Failed to read pack {} metadata", location.id(), e);
            return null;
        }
        return new Pack(location, resources);
    }

    public PackLocationInfo location() {
        return location;
    }

    public PackResources open() {
        // Minecraft opens with openFull and the pack's metadata; this uses openPrimary.
        return resources.openPrimary(location);
    }

    public enum Position {
        TOP
    }

    public record Metadata() {
    }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);

        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }
}
