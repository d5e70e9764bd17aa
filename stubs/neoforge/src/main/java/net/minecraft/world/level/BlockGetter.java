// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Returns Object here, where Minecraft's returns a BlockEntity.
 */
public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);

    Object getBlockEntity(BlockPos pos);
}
