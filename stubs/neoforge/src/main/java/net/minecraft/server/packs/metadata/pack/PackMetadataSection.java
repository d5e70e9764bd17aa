// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.metadata.pack;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.metadata.MetadataSectionType;

public record PackMetadataSection(Component description, int packFormat, Optional<Object> supportedFormats) {
    /**
     * This TYPE has no codec, unlike Minecraft's.
     */
    public static final MetadataSectionType<PackMetadataSection> TYPE = new MetadataSectionType<>() {
    };
}
