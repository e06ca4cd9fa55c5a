/*
 * Exercises the slime portal. Frames are built from black slime blocks, lit with the wand, and
 * their interiors counted for portal blocks on the expected axis. Travel is tested by creating a
 * slimy slime on a portal block and calling that block's entityInside directly, then reading which
 * level the entity ends up in and where. The round trip must land near the same x and z on an exit
 * portal standing over grass and come back onto the first portal. One case puts a newly created
 * slime world in place to get an island exit, and calls createLevel again with true in a finally
 * block.
 */
package com.syvolix.slimedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvolix.slimedimensions.entity.SlimySlimeEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import oreslimes.OreSlimes;

import org.junit.jupiter.api.Test;

class PortalTest {
    /**
     * The corner is the frame's bottom-left block and right is the width direction, so EAST gives
     * a frame lying along x and SOUTH one along z.
     */
    static void buildFrame(ServerLevel level, BlockPos corner, Direction right) {
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 5; y++) {
                // Only the outer ring of the 4 by 5 grid is frame; x=1..2 and y=1..3 are cleared
                // to air, leaving a 2 by 3 opening.
                boolean frame = x == 0 || x == 3 || y == 0 || y == 4;
                level.setBlock(corner.relative(right, x).above(y), frame
                    ? SlimeDimensions.BLACK_SLIME_BLOCK.get().defaultBlockState() : Blocks.AIR.defaultBlockState(), 3);
            }
        }
    }

    /**
     * Uses a fresh one-item stack on the block at pos, with a newly spawned player hitting the
     * centre of its top face.
     */
    static InteractionResult use(ServerLevel level, Item item, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.useItemOn(new ItemStack(item), level, Main.spawnPlayer(level), InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /**
     * Looks only at the 2 by 3 interior, so a fully lit frame gives 6 and an unlit one gives 0.
     */
    static int portalBlocks(ServerLevel level, BlockPos corner, Direction right, Direction.Axis axis) {
        int count = 0;
        for (int x = 1; x <= 2; x++) {
            for (int y = 1; y <= 3; y++) {
                BlockState state = level.getBlockState(corner.relative(right, x).above(y));
                // A portal block on the other axis adds nothing, so a Z portal counted as X gives
                // 0.
                count += state.is(SlimeDimensions.SLIME_PORTAL.get()) && state.getValue(BlockStateProperties.HORIZONTAL_AXIS) == axis ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Clicks the frame's bottom block at x=1 and returns the interior cell right above it, the
     * bottom-left portal block, for travel to use.
     */
    static BlockPos lightPortal(ServerLevel level, BlockPos corner, Direction right) {
        buildFrame(level, corner, right);
        // SUCCESS is required, so any caller whose frame fails to light stops here.
        assertEquals(InteractionResult.SUCCESS, use(level, OreSlimes.WAND.get(), corner.relative(right, 1)));
        return corner.relative(right, 1).above();
    }

    static Entity travel(ServerLevel level, BlockPos portal) {
        // A slimy slime created with the COMMAND reason serves as the traveller.
        Entity entity = SlimeDimensions.SLIMY_SLIME.get().create(level, EntitySpawnReason.COMMAND);
        // The entity is centred on the block horizontally with its feet at the block's bottom.
        entity.snapTo(portal.getX() + 0.5D, portal.getY(), portal.getZ() + 0.5D, 0.0F, 0.0F);
        // Travel is driven by calling entityInside directly instead of ticking the level, so the
        // result can be read right after this call.
        level.getBlockState(portal).entityInside(level, portal, entity, null, false);
        return entity;
    }

    static BlockPos feet(Entity entity) {
        // The position is floored on each axis, so feet at y=65.0 give block y=65.
        return BlockPos.containing(entity.position());
    }

    @Test
    void theWandLightsFramesAlongBothAxes() {
        ServerLevel level = TestHost.overworld();
        BlockPos alongX = new BlockPos(300, 64, 0);
        lightPortal(level, alongX, Direction.EAST);
        // 6 is the 2 by 3 interior, all of it portal along X.
        assertEquals(6, portalBlocks(level, alongX, Direction.EAST, Direction.Axis.X));
        BlockPos alongZ = new BlockPos(300, 64, 100);
        lightPortal(level, alongZ, Direction.SOUTH);
        assertEquals(6, portalBlocks(level, alongZ, Direction.SOUTH, Direction.Axis.Z));
    }

    @Test
    void anotherItemOrAnOpenFrameLightsNothing() {
        ServerLevel level = TestHost.overworld();
        BlockPos corner = new BlockPos(300, 64, 200);
        buildFrame(level, corner, Direction.EAST);
        // A bucket is not the lighting item, so the frame stays unlit.
        assertEquals(InteractionResult.PASS, use(level, Items.BUCKET, corner.relative(Direction.EAST, 1)));
        // corner.above(2) is the middle of the left post, so removing it opens the frame and even
        // the wand then gives PASS.
        level.setBlock(corner.above(2), Blocks.AIR.defaultBlockState(), 3);
        assertEquals(InteractionResult.PASS, use(level, OreSlimes.WAND.get(), corner.relative(Direction.EAST, 1)));
        assertEquals(0, portalBlocks(level, corner, Direction.EAST, Direction.Axis.X));
    }

    @Test
    void travelBuildsAnExitPortalOnDryLandAndReturnsToTheFirstPortal() {
        ServerLevel overworld = TestHost.overworld();
        // Entry sits at x=1000, z=0, which the exit position is compared against below.
        BlockPos entry = lightPortal(overworld, new BlockPos(1000, 64, 0), Direction.EAST);
        Entity entity = travel(overworld, entry);
        ServerLevel slimeWorld = TestHost.slimeWorld();
        assertSame(slimeWorld, entity.level());
        BlockPos exit = feet(entity);
        assertTrue(slimeWorld.getBlockState(exit).is(SlimeDimensions.SLIME_PORTAL.get()), exit.toString());
        // The exit must lie fewer than 32 blocks from the entry on both x and z.
        assertTrue(Math.abs(exit.getX() - 1000) < 32 && Math.abs(exit.getZ()) < 32, exit.toString());
        // Two blocks below the exit's feet must be vanilla grass, so the exit stands on existing
        // ground.
        assertTrue(slimeWorld.getBlockState(exit.below(2)).is(Blocks.GRASS_BLOCK), "stands on the ground");

        Entity back = travel(slimeWorld, exit);
        assertSame(overworld, back.level());
        // Either bottom interior cell of the first portal is accepted, since the return may land
        // in either of the two columns.
        assertTrue(feet(back).equals(entry) || feet(back).equals(entry.relative(Direction.EAST)), feet(back).toString());
    }

    @Test
    void withoutLandTheExitIsAnEmergencyIsland() {
        Identifier plains = SlimeDimensions.SLIME_PLAINS.identifier();
        // The level created here is what the portal must send the entity to; the finally block
        // repeats the call with true whether or not the assertions pass.
        ServerLevel empty = TestHost.SERVER.createLevel(SlimeDimensions.SLIME_WORLD_LEVEL, plains, false);
        try {
            // x=2000 keeps this frame apart from the one at x=1000.
            BlockPos entry = lightPortal(TestHost.overworld(), new BlockPos(2000, 64, 0), Direction.EAST);
            Entity entity = travel(TestHost.overworld(), entry);
            assertSame(empty, entity.level());
            BlockPos exit = feet(entity);
            assertTrue(empty.getBlockState(exit).is(SlimeDimensions.SLIME_PORTAL.get()), exit.toString());
            // The block south of the one under the exit must be slimy grass, which shows a
            // platform was built around the exit.
            assertTrue(empty.getBlockState(exit.below().relative(Direction.SOUTH)).is(SlimeDimensions.SLIMY_GRASS_BLOCK.get()), "island");
        } finally {
            TestHost.SERVER.createLevel(SlimeDimensions.SLIME_WORLD_LEVEL, plains, true);
        }
    }
}
