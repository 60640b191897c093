package com.example.donuthoppers.compat;

import java.lang.reflect.Field;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

/**
 * Compatibility with Carpet TIS Addition's {@code hopperNoItemCost} rule.
 *
 * <p>When the rule is enabled and the source is a hopper with wool above it,
 * DonutHoppers does not shrink the source stack.
 */
public final class CarpetTisCompat {
    private static final boolean TIS_PRESENT =
            FabricLoader.getInstance().isModLoaded("carpet-tis-addition");
    /**
     * Looked up once at class load. It is null when the mod is absent or the field cannot be
     * found, and the rule then reads as disabled.
     */
    private static final Field HOPPER_NO_ITEM_COST_FIELD = findHopperNoItemCostField();

    private CarpetTisCompat() {}

    public static boolean shouldPreserveSourceStack(Container from) {
        if (!TIS_PRESENT) return false;
        if (!isHopperNoItemCostEnabled()) return false;
        // Only a hopper source with wool above keeps its stack.
        if (!(from instanceof HopperBlockEntity hopper)) return false;
        return hasWoolAbove(hopper);
    }

    public static boolean hasWoolAbove(HopperBlockEntity hopper) {
        Level level = hopper.getLevel();
        if (level == null) return false;

        BlockPos above = hopper.getBlockPos().above();
        // Only the block directly above is checked against the wool tag.
        return level.getBlockState(above).is(BlockTags.WOOL);
    }

    private static boolean isHopperNoItemCostEnabled() {
        if (HOPPER_NO_ITEM_COST_FIELD == null) return false;
        try {
            // The settings field is static, so no instance is passed. An access failure counts as
            // disabled.
            return HOPPER_NO_ITEM_COST_FIELD.getBoolean(null);
        } catch (IllegalAccessException ignored) {
            return false;
        }
    }

    private static Field findHopperNoItemCostField() {
        if (!TIS_PRESENT) return null;
        try {
            // These names must match the other mod exactly. A mismatch quietly turns the compat
            // off rather than throwing.
            Class<?> settingsClass = Class.forName("carpettisaddition.CarpetTISAdditionSettings");
            Field field = settingsClass.getDeclaredField("hopperNoItemCost");
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }
}
