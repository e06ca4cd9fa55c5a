/*
 * Leaves block for slime trees that never shows falling-leaf particles and passes 0.01F as the
 * first argument of the leaves constructor. CODEC rebuilds the block from its properties alone.
 */
package com.syvolix.slimedimensions.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class SlimeLeavesBlock extends LeavesBlock {
    public static final MapCodec<SlimeLeavesBlock> CODEC = simpleCodec(SlimeLeavesBlock::new);

    @Override
    public MapCodec<SlimeLeavesBlock> codec() {
        return CODEC;
    }

    public SlimeLeavesBlock(BlockBehaviour.Properties properties) {
        super(0.01F, properties);
    }

    /**
     * The empty body drops the falling-leaf particle altogether, whatever value the constructor
     * passed.
     */
    @Override
    protected void spawnFallingLeavesParticle(Level level, BlockPos pos, RandomSource random) {
    }
}
