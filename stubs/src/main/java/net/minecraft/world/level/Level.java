// Stand-in for Minecraft's Level: block states and block entities by position; its tick runs the hoppers.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    /** A level without a server is a client's. */
    public Level(MinecraftServer server) {
        this.server = server;
    }

    public boolean isClientSide() { return server == null; }
    public MinecraftServer getServer() { return server; }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Places the state with a new block entity of its block, if it has one. */
    public boolean setBlock(BlockPos pos, BlockState state) {
        states.put(pos, state);
        blockEntities.remove(pos);
        BlockEntity blockEntity = state.getBlock().newBlockEntity(pos, state);
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public void tick() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntity instanceof HopperBlockEntity hopper) {
                HopperBlockEntity.pushItemsTick(this, hopper.getBlockPos(), hopper.getBlockState(), hopper);
            }
        }
    }
}
