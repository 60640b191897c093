// Stand-in for Minecraft's ComposterBlock: each item put in raises its level by one, up to 7.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainerHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class ComposterBlock extends Block implements WorldlyContainerHolder {
    public static final Property<Integer> LEVEL = new Property<>("level");

    public ComposterBlock() {
        super("composter", null);
        registerDefaultState(defaultBlockState().setValue(LEVEL, 0));
    }

    /** A one-item slot that composts what is put in when it is marked changed. */
    @Override
    public Container getContainer(BlockState state, Level level, BlockPos pos) {
        return new SimpleContainer(1) {
            @Override public int getMaxStackSize() { return 1; }
            @Override public boolean canPlaceItem(int slot, ItemStack stack) { return state.getValue(LEVEL) < 7; }

            @Override
            public void setChanged() {
                if (getItem(0).isEmpty()) return;
                setItem(0, ItemStack.EMPTY);
                level.setBlock(pos, state.setValue(LEVEL, state.getValue(LEVEL) + 1));
            }
        };
    }
}
