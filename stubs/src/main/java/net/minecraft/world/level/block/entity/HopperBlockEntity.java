// Stand-in for Minecraft's HopperBlockEntity: 5 slots; moves one item at a time, then waits 8 ticks.
package net.minecraft.world.level.block.entity;

import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.WorldlyContainerHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;

public class HopperBlockEntity extends BaseContainerBlockEntity implements Hopper {
    private int cooldownTime = -1;

    public HopperBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state, 5);
    }

    @Override public double getLevelX() { return worldPosition.x() + 0.5D; }
    @Override public double getLevelY() { return worldPosition.y() + 0.5D; }
    @Override public double getLevelZ() { return worldPosition.z() + 0.5D; }

    public static void pushItemsTick(Level level, BlockPos pos, BlockState state, HopperBlockEntity hopper) {
        hopper.cooldownTime--;
        if (hopper.cooldownTime > 0) return;
        hopper.cooldownTime = 0;
        tryMoveItems(level, pos, state, hopper, () -> suckInItems(level, hopper));
    }

    /** Pushes, then pulls; after any move the hopper waits 8 ticks (the only 8 in this method). */
    private static boolean tryMoveItems(Level level, BlockPos pos, BlockState state, HopperBlockEntity hopper, BooleanSupplier pull) {
        // Hoppers here move items whatever their redstone power; in Minecraft a powered hopper is
        // disabled and neither pushes nor pulls.
        boolean moved = !hopper.isEmpty() && ejectItems(level, pos, hopper);
        if (!isFullContainer(hopper, Direction.UP)) moved |= pull.getAsBoolean();
        if (moved) {
            hopper.cooldownTime = 8;
            hopper.setChanged();
        }
        return moved;
    }

    /** Pushes one item of the first slot that the container it faces takes. */
    private static boolean ejectItems(Level level, BlockPos pos, HopperBlockEntity hopper) {
        Container target = getAttachedContainer(level, pos, hopper);
        if (target == null) return false;
        Direction side = hopper.getBlockState().getValue(HopperBlock.FACING).getOpposite();
        if (isFullContainer(target, side)) return false;
        for (int slot = 0; slot < hopper.getContainerSize(); slot++) {
            ItemStack stack = hopper.getItem(slot);
            if (stack.isEmpty()) continue;
            ItemStack one = stack.copy();
            one.setCount(1);
            if (addItem(hopper, target, one, side).isEmpty()) {
                stack.shrink(1);
                return true;
            }
        }
        return false;
    }

    /** Pulls one item from the first slot that yields of the container above, unless it is a hopper facing down. */
    public static boolean suckInItems(Level level, Hopper hopper) {
        BlockPos above = BlockPos.containing(hopper.getLevelX(), hopper.getLevelY() + 1.0D, hopper.getLevelZ());
        BlockState state = level.getBlockState(above);
        Container source = getSourceContainer(level, hopper, above, state);
        // With no container above, this stub gives up; Minecraft's hopper can then pick up item
        // entities in the space above it.
        if (source == null) return false;
        if (source instanceof HopperBlockEntity && state.getValue(HopperBlock.FACING) == Direction.DOWN) return false;
        for (int slot : getSlots(source, Direction.DOWN)) {
            ItemStack stack = source.getItem(slot);
            if (stack.isEmpty() || !canTakeItemFromContainer(source, hopper, stack, slot, Direction.DOWN)) continue;
            ItemStack one = stack.copy();
            one.setCount(1);
            if (addItem(source, hopper, one, null).isEmpty()) {
                stack.shrink(1);
                source.setChanged();
                return true;
            }
        }
        return false;
    }

    private static Container getAttachedContainer(Level level, BlockPos pos, HopperBlockEntity blockEntity) {
        BlockPos target = pos.relative(blockEntity.getBlockState().getValue(HopperBlock.FACING));
        return getContainerAt(level, target, level.getBlockState(target));
    }

    private static Container getSourceContainer(Level level, Hopper hopper, BlockPos pos, BlockState state) {
        return getContainerAt(level, pos, state);
    }

    private static Container getContainerAt(Level level, BlockPos pos, BlockState state) {
        if (state.getBlock() instanceof WorldlyContainerHolder holder) return holder.getContainer(state, level, pos);
        // Only block containers are found here; Minecraft also finds entities with containers,
        // such as chest minecarts, and joins double chests.
        return level.getBlockEntity(pos) instanceof Container container ? container : null;
    }

    private static boolean isFullContainer(Container container, Direction direction) {
        for (int slot : getSlots(container, direction)) {
            ItemStack stack = container.getItem(slot);
            if (stack.getCount() < Math.min(container.getMaxStackSize(), stack.getMaxStackSize())) return false;
        }
        return true;
    }

    private static int[] getSlots(Container container, Direction side) {
        if (container instanceof WorldlyContainer worldly && side != null) return worldly.getSlotsForFace(side);
        return IntStream.range(0, container.getContainerSize()).toArray();
    }

    private static boolean canTakeItemFromContainer(Container source, Container destination, ItemStack stack, int slot, Direction side) {
        return !(source instanceof WorldlyContainer worldly) || worldly.canTakeItemThroughFace(slot, stack, side);
    }

    /** Fills the destination's slots in order, merging with equal stacks; returns what did not fit. */
    public static ItemStack addItem(Container source, Container destination, ItemStack stack, Direction side) {
        int offered = stack.getCount();
        for (int slot : getSlots(destination, side)) {
            if (stack.isEmpty()) break;
            // Only canPlaceItem is checked; Minecraft also asks a worldly destination's
            // canPlaceItemThroughFace for the side.
            if (!destination.canPlaceItem(slot, stack)) continue;
            ItemStack present = destination.getItem(slot);
            int room = Math.min(destination.getMaxStackSize(), stack.getMaxStackSize()) - present.getCount();
            if (present.isEmpty()) {
                destination.setItem(slot, stack.split(room));
            } else if (room > 0 && ItemStack.isSameItemSameComponents(present, stack)) {
                int moved = Math.min(room, stack.getCount());
                present.grow(moved);
                stack.shrink(moved);
            }
        }
        // Minecraft gives a receiving hopper that was empty a fresh cooldown of about 8 ticks;
        // this stub leaves the receiver's cooldown as it was.
        if (stack.getCount() != offered) destination.setChanged();
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }
}
