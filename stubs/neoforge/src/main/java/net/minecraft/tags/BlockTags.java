// Stand-in for Minecraft 1.21.1.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> BEDS = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("beds"));
    public static final TagKey<Block> DOORS = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("doors"));
}
