/*
 * Replaces vanilla hopper transfers with a configurable cooldown and per-move amount whenever
 * DonutHopperRuntime allows the level and DonutHopperState is enabled. The cooldown literal 8 in
 * tryMoveItems becomes the state's tick count. ejectItems and suckInItems are intercepted at their
 * head and, on most paths, set their own result, moving up to the configured amount from the first
 * slot that can give anything. The shadowed private statics reach vanilla's container lookup and
 * insertion helpers. When the gate is off, vanilla runs untouched.
 */
package com.example.donuthoppers.mixin;

import com.example.donuthoppers.compat.CarpetTisCompat;
import com.example.donuthoppers.runtime.DonutHopperRuntime;
import com.example.donuthoppers.state.DonutHopperState;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.Hopper;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = HopperBlockEntity.class, priority = 1500)
public abstract class HopperBlockEntityMixin {
    /**
     * Shadow bodies never run; Mixin binds each stub to the target class's private static of the
     * same signature.
     */
    @Shadow
    private static Container getAttachedContainer(Level level, BlockPos pos, HopperBlockEntity blockEntity) {
        return null;
    }

    @Shadow
    private static boolean isFullContainer(Container container, Direction direction) {
        return false;
    }

    @Shadow
    private static int[] getSlots(Container container, Direction side) {
        return null;
    }

    @Shadow
    private static boolean canTakeItemFromContainer(Container source, Container destination, ItemStack stack, int slot, Direction side) {
        return false;
    }

    @Shadow
    private static Container getSourceContainer(Level level, Hopper hopper, BlockPos pos, BlockState state) {
        return null;
    }

    @Shadow
    public static ItemStack addItem(Container source, Container destination, ItemStack stack, Direction side) {
        return null;
    }

    /**
     * Each int literal 8 in tryMoveItems, the vanilla transfer cooldown, becomes
     * DonutHopperState.getTicks() while the mod can run; otherwise the literal is kept.
     */
    @ModifyConstant(method = "tryMoveItems", constant = @Constant(intValue = 8))
    private static int hoppers$modifyCooldown(int original, Level level, BlockPos pos, BlockState state, HopperBlockEntity blockEntity, BooleanSupplier booleanSupplier) {
        return hoppers$canRun(level) ? DonutHopperState.getTicks() : original;
    }

    @Inject(method = "ejectItems", at = @At("HEAD"), cancellable = true)
    private static void hoppers$insert(Level level, BlockPos pos, HopperBlockEntity hopper, CallbackInfoReturnable<Boolean> cir) {
        // If an earlier injector already cancelled with a result, that result stands.
        if (cir.isCancelled()) return;
        if (!hoppers$canRun(level)) return;
        int amount = DonutHopperState.getAmount();
        // An amount of zero or less stops pushing entirely: setting false cancels vanilla, so
        // nothing moves.
        if (amount <= 0) {
            cir.setReturnValue(false);
            return;
        }
        Container output = getAttachedContainer(level, pos, hopper);
        // Returning without a value lets vanilla ejectItems run as usual.
        if (output == null) return;
        Direction dir = hopper.getBlockState().getValue(HopperBlock.FACING);
        // outputSide is the target's face touching the hopper; a hopper facing east inserts
        // through the target's west face.
        Direction outputSide = dir.getOpposite();
        BlockPos targetPos = pos.relative(dir);
        BlockState targetState = level.getBlockState(targetPos);
        boolean isComposter = hoppers$isComposter(targetState);
        // Composters skip the full-container check and are fed at most one item per move.
        if (!isComposter && isFullContainer(output, outputSide)) {
            cir.setReturnValue(false);
            return;
        }
        int limit = isComposter ? 1 : amount;
        for (int i = 0; i < hopper.getContainerSize(); i++) {
            ItemStack stack = hopper.getItem(i);
            if (stack.isEmpty()) continue;
            // Example: amount 16 and a stack of 40 give move 16; if addItem returns 6 left over,
            // moved is 10 and the source shrinks by 10.
            int move = Math.min(limit, stack.getCount());
            // addItem works on this copy, so the real stack changes only by what the destination
            // actually took.
            ItemStack moving = stack.copy();
            moving.setCount(move);
            ItemStack remainder = addItem(hopper, output, moving, outputSide);
            int moved = move - remainder.getCount();
            if (moved > 0) {
                // With the Carpet TIS hopperNoItemCost rule on and wool above, the source keeps
                // its count although items were inserted.
                if (!CarpetTisCompat.shouldPreserveSourceStack(hopper)) {
                    stack.shrink(moved);
                    if (stack.isEmpty()) hopper.setItem(i, ItemStack.EMPTY);
                }
                hopper.setChanged();
                output.setChanged();
                // Only the first slot that moves anything is used per call; true reports a
                // transfer back to tryMoveItems.
                cir.setReturnValue(true);
                return;
            }
        }
        // No slot moved anything, and vanilla's own eject logic is still skipped.
        cir.setReturnValue(false);
    }

    @Inject(method = "suckInItems(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/level/block/entity/Hopper;)Z", at = @At("HEAD"), cancellable = true)
    private static void hoppers$extract(Level level, Hopper hopper, CallbackInfoReturnable<Boolean> cir) {
        if (cir.isCancelled()) return;
        if (!hoppers$canRun(level)) return;
        int amount = DonutHopperState.getAmount();
        if (amount <= 0) {
            cir.setReturnValue(false);
            return;
        }
        // The source is the block containing the point one block above the hopper's level
        // coordinates.
        BlockPos abovePos = BlockPos.containing(hopper.getLevelX(), hopper.getLevelY() + 1.0D, hopper.getLevelZ());
        BlockState aboveState = level.getBlockState(abovePos);
        Container input = getSourceContainer(level, hopper, abovePos, aboveState);
        // With no source container, vanilla suckInItems runs unchanged.
        if (input == null) return;
        // A hopper above that points down already feeds this one, so pulling from it is refused.
        if (input instanceof HopperBlockEntity && aboveState.hasProperty(HopperBlock.FACING) && aboveState.getValue(HopperBlock.FACING) == Direction.DOWN) {
            cir.setReturnValue(false);
            return;
        }
        Direction fromSide = Direction.DOWN;
        // A furnace gives only slot 2, its result slot; other containers give the slots reachable
        // from below.
        int[] slots = input instanceof AbstractFurnaceBlockEntity ? new int[]{2} : getSlots(input, fromSide);
        for (int slot : slots) {
            ItemStack stack = input.getItem(slot);
            if (stack.isEmpty()) continue;
            if (!canTakeItemFromContainer(input, hopper, stack, slot, fromSide)) continue;
            // Same arithmetic as pushing: amount 16 from a stack of 5 moves at most 5.
            int move = Math.min(amount, stack.getCount());
            ItemStack moving = stack.copy();
            moving.setCount(move);
            ItemStack remainder = addItem(input, hopper, moving, null);
            int moved = move - remainder.getCount();
            if (moved > 0) {
                if (!CarpetTisCompat.shouldPreserveSourceStack(input)) {
                    stack.shrink(moved);
                    if (stack.isEmpty()) input.setItem(slot, ItemStack.EMPTY);
                }
                input.setChanged();
                hopper.setChanged();
                cir.setReturnValue(true);
                return;
            }
        }
        // No slot gave anything, and vanilla pulling is skipped for this call.
        cir.setReturnValue(false);
    }

    @Unique
    private static boolean hoppers$isComposter(BlockState state) {
        return state.is(Blocks.COMPOSTER);
    }

    @Unique
    private static boolean hoppers$canRun(Level level) {
        // Both the level check and the enabled toggle must pass before any override or cooldown
        // change applies.
        return DonutHopperRuntime.canApply(level) && DonutHopperState.isEnabled();
    }
}
