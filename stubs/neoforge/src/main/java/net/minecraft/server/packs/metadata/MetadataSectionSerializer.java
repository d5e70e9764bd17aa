// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.metadata;

public interface MetadataSectionSerializer<T> {
}
