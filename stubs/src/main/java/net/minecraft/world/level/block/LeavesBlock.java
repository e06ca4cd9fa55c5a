// Stand-in for Minecraft: leaves.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class LeavesBlock extends Block {
    /**
     * Particle chance ignored; no distance or persistent states here.
     */
    protected LeavesBlock(float leafParticleChance, BlockBehaviour.Properties properties) {
        super(properties);
    }

    public abstract MapCodec<? extends LeavesBlock> codec();

    protected abstract void spawnFallingLeavesParticle(Level level, BlockPos pos, RandomSource random);
}
