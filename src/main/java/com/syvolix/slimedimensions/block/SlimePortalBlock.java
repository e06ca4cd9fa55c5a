/*
 * Portal block: while an entity overlaps it, the block marks itself as that entity's portal, and
 * the destination is later taken from SlimePortalShape. Each state holds a horizontal axis, X by
 * default, and a static check recognises wand items by their registry id.
 */
package com.syvolix.slimedimensions.block;

import com.syvolix.slimedimensions.world.SlimePortalShape;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.portal.TeleportTransition;

import org.jspecify.annotations.Nullable;

public class SlimePortalBlock extends Block implements Portal {
    /**
     * HORIZONTAL_AXIS allows only X and Z. Setting it in the constructor works only because
     * createBlockStateDefinition adds it first.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

    public SlimePortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(AXIS, Direction.Axis.X));
    }

    /**
     * Example: namespace oreslimes with path fire_wand passes, while path wand_core fails because
     * the path must end in wand. The match is case-sensitive.
     */
    public static boolean isOreSlimesWand(ItemStack stack) {
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id != null && "oreslimes".equals(id.getNamespace()) && id.getPath().endsWith("wand");
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AXIS);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean isPrecise) {
        // Runs on each tick the entity overlaps this block. setAsInsidePortal records the block
        // and position, and the portal processing later calls getPortalDestination.
        entity.setAsInsidePortal(this, pos);
    }

    @Override
    public @Nullable TeleportTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) {
        return SlimePortalShape.getPortalDestination(level, entity, pos);
    }
}
