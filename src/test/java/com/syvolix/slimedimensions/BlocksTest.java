/*
 * Checks tool actions on the mod's blocks in the shared host's overworld. A hoe must till slimy
 * grass into vanilla farmland only when nothing solid sits above it, and an axe must strip each
 * log and wood of every wood family while keeping the axis. Each case writes a block, builds a use
 * context with a freshly spawned player aimed at the block's top face, and compares the state the
 * tool would give, where null means the tool does nothing.
 */
package com.syvolix.slimedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

import org.junit.jupiter.api.Test;

class BlocksTest {
    private static final ServerLevel LEVEL = TestHost.overworld();

    /**
     * The state is written with flag 3, which updates neighbours and notifies clients, and is then
     * read back, so the tool acts on whatever the level actually stored rather than on the
     * argument.
     */
    static BlockState useTool(BlockPos pos, BlockState state, ItemAbility ability) {
        LEVEL.setBlock(pos, state, 3);
        UseOnContext context = new UseOnContext(Main.spawnPlayer(LEVEL), InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        return LEVEL.getBlockState(pos).getToolModifiedState(context, ability, false);
    }

    @Test
    void hoeTillsSlimyGrassOnlyUnderAir() {
        BlockState grass = SlimeDimensions.SLIMY_GRASS_BLOCK.get().defaultBlockState();
        // With nothing placed above, the expected result is plain vanilla farmland rather than a
        // slimy variant.
        assertEquals(Blocks.FARMLAND.defaultBlockState(), useTool(new BlockPos(700, 63, 0), grass, ItemAbilities.HOE_TILL));
        // Slime stone one block above the grass at z=2 is what makes the same till give null on
        // the next line.
        LEVEL.setBlock(new BlockPos(700, 64, 2), SlimeDimensions.SLIME_STONE.get().defaultBlockState(), 3);
        assertNull(useTool(new BlockPos(700, 63, 2), grass, ItemAbilities.HOE_TILL));
        // An axe ability must not change slimy grass either.
        assertNull(useTool(new BlockPos(700, 63, 4), grass, ItemAbilities.AXE_STRIP));
    }

    @Test
    void axeStripsEachLogAndWoodKeepingTheAxis() {
        // Every family in WOOD_FAMILIES is covered, so a newly added family is checked by this
        // loop too.
        for (SlimeDimensions.WoodFamily family : SlimeDimensions.WOOD_FAMILIES) {
            assertStrips(family.log().get(), family.strippedLog().get());
            assertStrips(family.wood().get(), family.strippedWood().get());
        }
    }

    static void assertStrips(Block block, Block stripped) {
        // Axis X is set because a pillar's default axis is Y, so a stripping rule that rebuilt the
        // default state would come back with Y and fail the comparison.
        BlockState log = block.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X);
        assertEquals(stripped.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X),
            useTool(new BlockPos(700, 64, 10), log, ItemAbilities.AXE_STRIP));
        // The same position is reused, which works because useTool overwrites the block before
        // each use.
        assertNull(useTool(new BlockPos(700, 64, 10), log, ItemAbilities.HOE_TILL));
    }
}
