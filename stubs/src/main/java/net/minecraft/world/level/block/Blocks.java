// Stand-in for Minecraft's Blocks: the blocks the mod and the stand-in game's lines use.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;

public final class Blocks {
    public static final Block AIR = new Block("air", null);
    public static final Block HOPPER = new HopperBlock();
    /**
     * Plain block: adjacent chests never join into one 54-slot container, unlike Minecraft.
     */
    public static final Block CHEST = new Block("chest", ChestBlockEntity::new);
    public static final Block FURNACE = new Block("furnace", FurnaceBlockEntity::new);
    public static final Block COMPOSTER = new ComposterBlock();
    public static final Block WHITE_WOOL = new Block("white_wool", null, BlockTags.WOOL);

    private Blocks() {}
}
