/*
 * Rotated pillar block that an axe strips into another block, which is given lazily through a
 * Supplier, keeping the pillar's axis; all other tool actions fall back to the parent's default.
 */
package com.syvolix.slimedimensions.block;

import java.util.function.Supplier;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

import org.jspecify.annotations.Nullable;

public class StrippableRotatedPillarBlock extends RotatedPillarBlock {
    /**
     * The supplied block must carry AXIS, or setValue throws when stripping.
     */
    private final Supplier<Block> stripped;

    public StrippableRotatedPillarBlock(BlockBehaviour.Properties properties, Supplier<Block> stripped) {
        super(properties);
        this.stripped = stripped;
    }

    @Override
    public @Nullable BlockState getToolModifiedState(BlockState state, UseOnContext context, ItemAbility itemAbility, boolean simulate) {
        if (itemAbility == ItemAbilities.AXE_STRIP) {
            // Example: this block lying along Z becomes the stripped block's default state with
            // axis Z.
            return stripped.get().defaultBlockState().setValue(AXIS, state.getValue(AXIS));
        }
        return super.getToolModifiedState(state, context, itemAbility, simulate);
    }
}
