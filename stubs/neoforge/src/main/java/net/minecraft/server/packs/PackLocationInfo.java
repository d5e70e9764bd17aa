// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.PackSource;

/**
 * Known pack info is typed Object here, unlike Minecraft's KnownPack.
 */
public record PackLocationInfo(String id, Component title, PackSource source, Optional<Object> knownPackInfo) {
}
