/*
 * A slime block that counts as a portal frame and lets the wand item light a slime portal when
 * used on it. useItemOn only acts when SlimePortalBlock.isOreSlimesWand accepts the held stack. It
 * then asks SlimePortalShape.trySpawnPortal to build a portal, first at the cell beside the
 * clicked face and then at this block's own position. Any other item, or a wand that finds no
 * valid frame, gets the normal slime block response.
 */
package com.syvolix.slimedimensions.block;

import com.syvolix.slimedimensions.SlimeDimensions;
import com.syvolix.slimedimensions.world.SlimePortalShape;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SlimeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlackSlimeBlock extends SlimeBlock {
    public BlackSlimeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Every state reports true, so any portal-frame check that asks this block accepts it.
     */
    @Override
    public boolean isPortalFrame(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (!SlimePortalBlock.isOreSlimesWand(stack)) {
            return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
        }

        // The cell across the clicked face is tried first; e.g. clicking the top face of the block
        // at (0, 64, 0) tries (0, 65, 0).
        BlockPos ignitionPos = hitResult.getBlockPos().relative(hitResult.getDirection());
        // Because || short-circuits, the block's own position is tried only when the neighbouring
        // cell fails.
        boolean activated = SlimePortalShape.trySpawnPortal(level, ignitionPos) || SlimePortalShape.trySpawnPortal(level, pos);
        if (activated) {
            // The sound and the log line happen on the server only, while the swing and the
            // SUCCESS result happen on both sides.
            if (!level.isClientSide()) {
                level.playSound(null, pos, SoundEvents.PORTAL_TRIGGER, SoundSource.BLOCKS, 1.0F, 0.9F);
                SlimeDimensions.LOGGER.info("Activated slime portal at {}", pos);
            }
            player.swing(hand, true);
            return InteractionResult.SUCCESS;
        }

        // A wand used where no portal could be built still falls through to the plain slime block
        // behaviour.
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }
}
