/*
 * Tests the slimy slime. The debug command must spawn one glowing and persistent at a fixed spot,
 * and the spawn rules must accept command and spawner spawns while natural spawns fail when liquid
 * or slime stone sits at the feet, above the head or as the floor. Size must be clamped to 1..2,
 * and only a size-2 grounded, moving slime may leave trail blocks. Its trails must lie more than
 * ten ticks apart and disappear on a random tick or when the block under them goes.
 */
package com.syvolix.slimedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvolix.slimedimensions.entity.SlimySlimeEntity;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SlimySlimeTest {
    private static final ServerLevel LEVEL = TestHost.overworld();

    static boolean canSpawn(EntitySpawnReason reason, BlockPos pos) {
        // Runs the registered placement check for the slimy slime against the shared level, with a
        // new random source each call.
        return SpawnPlacements.checkSpawnRules(SlimeDimensions.SLIMY_SLIME.get(), LEVEL, reason, pos, RandomSource.create());
    }

    /**
     * Builds a slime centred on the block with its feet at the block's bottom, marked as on the
     * ground and moving 0.1 blocks per tick along x.
     */
    static SlimySlimeEntity movingSlime(int size, BlockPos feet) {
        SlimySlimeEntity slime = SlimeDimensions.SLIMY_SLIME.get().create(LEVEL, EntitySpawnReason.COMMAND);
        // setSize is where the clamp to 1..2 happens, as sizeStaysWithinOneAndTwo checks.
        slime.setSize(size, true);
        slime.snapTo(feet.getX() + 0.5D, feet.getY(), feet.getZ() + 0.5D, 0.0F, 0.0F);
        slime.setOnGround(true);
        slime.setDeltaMovement(new Vec3(0.1D, 0.0D, 0.0D));
        return slime;
    }

    static boolean isTrail(BlockPos pos) {
        return LEVEL.getBlockState(pos).is(SlimeDimensions.SLIMY_SLIME_TRAIL.get());
    }

    /**
     * Returns the first tick on which a trail appears at the block the feet were in before that
     * tick, or -1 after limit ticks. After each tick without a trail the slime is moved one block
     * along x, so every tick looks at a fresh block.
     */
    static int ticksUntilTrail(SlimySlimeEntity slime, int limit) {
        for (int tick = 1; tick <= limit; tick++) {
            // Feet are read before tick() because the tick itself may move the slime.
            BlockPos feet = BlockPos.containing(slime.position());
            slime.tick();
            if (isTrail(feet)) {
                return tick;
            }
            slime.snapTo(slime.getX() + 1.0D, slime.getY(), slime.getZ(), 0.0F, 0.0F);
        }
        return -1;
    }

    @Test
    void theSpawnCommandAddsAGlowingPersistentSlimeAheadOfThePlayer() {
        List<String> output = TestHost.command("slimedimensions_test spawn_slimy_slime", 4);
        assertTrue(output.get(0).startsWith("PASS: spawn_slimy_slime.command"), output.toString());
        // Takes the first glowing entity in the level and casts it, so any other glowing entity
        // found first would throw ClassCastException.
        SlimySlimeEntity slime = StreamSupport.stream(LEVEL.getAllEntities().spliterator(), false)
            .filter(entity -> entity.hasGlowingTag()).map(SlimySlimeEntity.class::cast).findFirst().orElseThrow();
        assertTrue(slime.isPersistenceRequired());
        assertEquals(List.of(0.5D, 65.0D, 4.5D), List.of(slime.getX(), slime.getY(), slime.getZ()));
    }

    @Test
    void spawnRulesPassCommandsAndNeedDryLitGround() {
        // Command and spawner spawns are accepted at y=200, where nothing has been set up.
        assertTrue(canSpawn(EntitySpawnReason.COMMAND, new BlockPos(500, 200, 0)));
        assertTrue(canSpawn(EntitySpawnReason.SPAWNER, new BlockPos(500, 200, 0)));
        assertTrue(canSpawn(EntitySpawnReason.NATURAL, new BlockPos(500, 64, 0)));
        LEVEL.setBlock(new BlockPos(500, 63, 2), SlimeDimensions.SLIMY_GRASS_BLOCK.get().defaultBlockState(), 3);
        assertTrue(canSpawn(EntitySpawnReason.NATURAL, new BlockPos(500, 64, 2)));

        // Each natural case below changes one thing at its own z: liquid at the feet (z=4), liquid
        // just above at y=65 (z=6), slime stone as the floor (z=8) and slime stone at y=66 (z=10).
        LEVEL.setBlock(new BlockPos(500, 64, 4), SlimeDimensions.LIQUID_SLIME.get().defaultBlockState(), 3);
        assertFalse(canSpawn(EntitySpawnReason.NATURAL, new BlockPos(500, 64, 4)));
        LEVEL.setBlock(new BlockPos(500, 65, 6), SlimeDimensions.LIQUID_SLIME.get().defaultBlockState(), 3);
        assertFalse(canSpawn(EntitySpawnReason.NATURAL, new BlockPos(500, 64, 6)));
        LEVEL.setBlock(new BlockPos(500, 63, 8), SlimeDimensions.SLIME_STONE.get().defaultBlockState(), 3);
        assertFalse(canSpawn(EntitySpawnReason.NATURAL, new BlockPos(500, 64, 8)));
        LEVEL.setBlock(new BlockPos(500, 66, 10), SlimeDimensions.SLIME_STONE.get().defaultBlockState(), 3);
        assertFalse(canSpawn(EntitySpawnReason.NATURAL, new BlockPos(500, 64, 10)));
    }

    @Test
    void sizeStaysWithinOneAndTwo() {
        // A size of 0 is raised to 1 and a size of 4 lowered to 2.
        assertEquals(1, movingSlime(0, BlockPos.containing(0, 64, 0)).getSize());
        assertEquals(2, movingSlime(4, BlockPos.containing(0, 64, 0)).getSize());
    }

    @Test
    void aMovingSlimeOfSizeTwoLeavesTrailsTenTicksApartThatFade() {
        // A size-1 slime never leaves a trail within 100 ticks, and neither does a size-2 slime at
        // y=80.
        assertEquals(-1, ticksUntilTrail(movingSlime(1, new BlockPos(600, 64, 0)), 100));
        assertEquals(-1, ticksUntilTrail(movingSlime(2, new BlockPos(600, 80, 10)), 100));

        SlimySlimeEntity slime = movingSlime(2, new BlockPos(600, 64, 20));
        assertTrue(ticksUntilTrail(slime, 200) > 0);
        // The position is still the trail block here, because ticksUntilTrail returned before
        // moving the slime.
        BlockPos trail = BlockPos.containing(slime.position());
        slime.snapTo(slime.getX() + 1.0D, slime.getY(), slime.getZ(), 0.0F, 0.0F);
        // The second search starts one block further on and must take more than 10 ticks, so a new
        // trail needs at least 11 ticks after the last one.
        assertTrue(ticksUntilTrail(slime, 200) > 10);

        BlockState state = LEVEL.getBlockState(trail);
        assertTrue(state.canSurvive(LEVEL, trail));
        // One block higher the trail cannot stand, so the check depends on what lies beneath.
        assertFalse(state.canSurvive(LEVEL, trail.above()));
        // A random tick removes the trail at once.
        state.randomTick(LEVEL, trail, RandomSource.create());
        assertTrue(LEVEL.getBlockState(trail).isAir());

        LEVEL.setBlock(trail, state, 3);
        // Removing the block below sends a shape update from below, which turns the freshly
        // replaced trail into air.
        LEVEL.removeBlock(trail.below(), false);
        assertTrue(LEVEL.getBlockState(trail).isAir());
    }
}
