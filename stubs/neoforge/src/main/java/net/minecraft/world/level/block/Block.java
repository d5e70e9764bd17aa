// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final boolean hasMenu;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean hasMenu) {
        this.hasMenu = hasMenu;
    }

    /**
     * Menu presence comes from the constructor flag here; Minecraft's base block returns null.
     */
    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return hasMenu ? new MenuProvider() {
        } : null;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
