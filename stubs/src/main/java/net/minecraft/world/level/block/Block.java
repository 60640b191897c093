// Stand-in for Minecraft's Block: a kind of block, its tags, default state and block entity.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String id;
    private final BiFunction<BlockPos, BlockState, BlockEntity> blockEntity;
    private final Set<TagKey<Block>> tags;
    private BlockState defaultState = new BlockState(this, Map.of());

    /** blockEntity is null for a block without one. */
    @SafeVarargs
    public Block(String id, BiFunction<BlockPos, BlockState, BlockEntity> blockEntity, TagKey<Block>... tags) {
        this.id = id;
        this.blockEntity = blockEntity;
        this.tags = Set.of(tags);
    }

    protected final void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public final BlockState defaultBlockState() { return defaultState; }
    public Set<TagKey<Block>> getTags() { return tags; }

    /**
     * Every block has this here, giving null when built without a factory; in Minecraft only
     * blocks implementing EntityBlock create block entities.
     */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntity == null ? null : blockEntity.apply(pos, state);
    }

    @Override
    public String toString() {
        return id;
    }
}
