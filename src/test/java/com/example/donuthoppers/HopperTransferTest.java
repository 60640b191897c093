/*
 * Checks hopper transfers in the overworld by placing blocks and items with scripted lines,
 * ticking, and counting stacks in chosen container slots. With the defaults a hopper moves 8 items
 * per transfer and then waits the configured ticks. A full target or an amount of 0 gets nothing,
 * a composter gets one item, and a furnace yields only its result. With the mod disabled or after
 * LAN, hoppers move one item each 8 ticks.
 */
package com.example.donuthoppers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.donuthoppers.state.DonutHopperState;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ComposterBlock;

import org.junit.jupiter.api.Test;

class HopperTransferTest extends GameTest {
    private static Level level() {
        return DonutHoppersMod.server().overworld();
    }

    private static int count(int x, int y, int z, int slot) {
        // The block at the position must hold a Container; an empty slot counts as 0.
        return ((Container) level().getBlockEntity(new BlockPos(x, y, z))).getItem(slot).getCount();
    }

    @Test
    void pushMovesTheAmountFromTheFirstFilledSlotThenWaitsTheTicks() {
        DonutHopperState.setTicks(4);
        // The hopper at y 1 pushes into the chest below; its items sit in slot 2, so the first
        // filled slot is used rather than slot 0.
        play("setblock 0 1 0 hopper", "setblock 0 0 0 chest", "put 0 1 0 2 cobblestone 20", "tick");
        // One tick moves 8 of the 20, leaving the chest with 8 and the hopper with 12.
        assertEquals(8, count(0, 0, 0, 0));
        assertEquals(12, count(0, 1, 0, 2));
        // With ticks 4 the next transfer comes on the fourth tick after: three more ticks still
        // show 8, one more shows 16.
        play("tick 3");
        assertEquals(8, count(0, 0, 0, 0));
        play("tick");
        assertEquals(16, count(0, 0, 0, 0));
    }

    @Test
    void aFullTargetOrAnAmountOfZeroGetsNothingAndAComposterOneItem() {
        play("setblock 0 1 0 hopper", "setblock 0 0 0 chest", "put 0 1 0 0 cobblestone 20");
        // All 27 chest slots get full iron stacks, so the chest has no room.
        for (int slot = 0; slot < 27; slot++) play("put 0 0 0 " + slot + " iron_ingot 64");
        // The second hopper faces east into the composter at x 3.
        play("setblock 2 1 0 hopper east", "setblock 3 1 0 composter", "put 2 1 0 0 cobblestone 20", "tick");
        assertEquals(20, count(0, 1, 0, 0));
        assertEquals(19, count(2, 1, 0, 0));
        // The blocked hopper keeps all 20; the other loses only one item, and the composter
        // reaches level 1.
        assertEquals(1, level().getBlockState(new BlockPos(3, 1, 0)).getValue(ComposterBlock.LEVEL));

        DonutHopperState.setAmount(0);
        // With amount 0 neither hopper moves anything over eight ticks, even after the chest is
        // set again.
        play("setblock 0 0 0 chest", "tick 8");
        assertEquals(20, count(0, 1, 0, 0));
        assertEquals(19, count(2, 1, 0, 0));
    }

    @Test
    void pullTakesTheAmountFromTheFirstSlotThatYields() {
        // The hopper below pulls from slot 3, the first slot that yields, taking 8 of the 20.
        play("setblock 0 2 0 chest", "put 0 2 0 3 cobblestone 20", "setblock 0 1 0 hopper east", "tick");
        assertEquals(8, count(0, 1, 0, 0));
        assertEquals(12, count(0, 2, 0, 3));
    }

    @Test
    void pullTakesOnlyAFurnacesResultAndNothingFromAHopperFacingDown() {
        // Furnace slots 0, 1 and 2 are input, fuel and result; only the result may be pulled, so
        // the hopper gets 8 and both cobblestone stacks keep 10.
        play("setblock 0 2 0 furnace", "put 0 2 0 0 cobblestone 10", "put 0 2 0 1 cobblestone 10",
                "put 0 2 0 2 iron_ingot 10", "setblock 0 1 0 hopper east",
                "setblock 5 2 0 hopper", "put 5 2 0 0 cobblestone 20", "setblock 5 1 0 hopper east", "tick");
        assertEquals(8, count(0, 1, 0, 0));
        assertEquals(10, count(0, 2, 0, 0));
        assertEquals(10, count(0, 2, 0, 1));
        // Only the upper hopper's own push of 8 arrives.
        assertEquals(8, count(5, 1, 0, 0));
    }

    @Test
    void withTheModOffOrAfterLanHoppersMoveOneItemEachEightTicks() {
        DonutHopperState.setTicks(1);
        DonutHopperState.toggleEnabled();
        // Disabled, the custom 1 tick is ignored: one item arrives within 8 ticks and the second
        // on the ninth.
        play("setblock 0 1 0 hopper", "setblock 0 0 0 chest", "put 0 1 0 0 cobblestone 20", "tick 8");
        assertEquals(1, count(0, 0, 0, 0));
        play("tick");
        assertEquals(2, count(0, 0, 0, 0));

        DonutHopperState.toggleEnabled();
        // Enabled again, LAN still gives the game's own pace: one more item in 8 ticks.
        play("lan", "tick 8");
        assertEquals(3, count(0, 0, 0, 0));
    }

    @Test
    void theCarpetRuleWithWoolAboveKeepsTheSourceStack() {
        // With wool above and hopperNoItemCost on, the chest gets 8 while the source keeps 20; the
        // rule is switched off in the same script so later tests run without it.
        play("setblock 0 1 0 hopper", "setblock 0 0 0 chest", "put 0 1 0 0 cobblestone 20", "setblock 0 2 0 white_wool",
                "carpet hopperNoItemCost true", "tick", "carpet hopperNoItemCost false");
        assertEquals(8, count(0, 0, 0, 0));
        assertEquals(20, count(0, 1, 0, 0));
    }
}
