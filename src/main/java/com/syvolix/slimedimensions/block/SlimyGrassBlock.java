/*
 * Grass-like block that a hoe turns into vanilla farmland, but only when the block above is air;
 * every other tool action, or tilling under a covered top, falls back to Block's default answer.
 */
package com.syvolix.slimedimensions.block;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

import org.jspecify.annotations.Nullable;

public class SlimyGrassBlock extends Block {
    public SlimyGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockState getToolModifiedState(BlockState state, UseOnContext context, ItemAbility itemAbility, boolean simulate) {
        // The check reads the world but changes nothing, so the same answer serves both simulated
        // and real uses.
        if (itemAbility == ItemAbilities.HOE_TILL && context.getLevel().getBlockState(context.getClickedPos().above()).isAir()) {
            return Blocks.FARMLAND.defaultBlockState();
        }
        return super.getToolModifiedState(state, context, itemAbility, simulate);
    }
}
