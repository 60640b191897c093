// Stand-in for Minecraft's AbstractFurnaceBlockEntity: input 0 from above, fuel 1 from the sides, result 2 from below.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
    protected AbstractFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state, 3);
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        return side == Direction.DOWN ? new int[]{2, 1} : side == Direction.UP ? new int[]{0} : new int[]{1};
    }

    /** Fuel leaves through the bottom only as an empty bucket, and the stand-in has no buckets. */
    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        return side != Direction.DOWN || slot != 1;
    }
}
