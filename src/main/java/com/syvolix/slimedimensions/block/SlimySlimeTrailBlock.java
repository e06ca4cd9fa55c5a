/*
 * Holds a thin block that needs a sturdy upward face directly beneath it. It turns to air when the
 * block below changes and can no longer hold it, and a random tick removes it outright, so trails
 * fade over time.
 */
package com.syvolix.slimedimensions.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SlimySlimeTrailBlock extends Block {
    public SlimySlimeTrailBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only the block directly below counts, and only its upward face, so a trail placed over
        // air fails this check.
        return level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos,
            Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Only changes coming from below are rechecked; returning air is what removes the trail
        // once its support is gone, while changes on other sides keep the normal behaviour.
        return direction == Direction.DOWN && !state.canSurvive(level, pos) ? Blocks.AIR.defaultBlockState()
                : super.updateShape(state, level, scheduledTickAccess, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Removal here is unconditional on every random tick that reaches the block; the false
        // flag marks it as an ordinary removal rather than a move.
        level.removeBlock(pos, false);
    }
}
