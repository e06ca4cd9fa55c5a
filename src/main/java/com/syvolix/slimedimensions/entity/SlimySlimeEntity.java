/*
 * Slime variant that lays trail blocks while it hops on the server and is held to sizes 1 and 2.
 * On each server tick, after the normal slime tick, it first counts down a cooldown. Once the
 * cooldown is zero, a slime that is grounded, moving and not tiny has a one-in-four chance per
 * tick to place the trail block where it stands, and a placement resets the cooldown to 10.
 * canSpawn is the spawn predicate: spawner and command spawns always pass, while other spawns need
 * a dry spot, accepted ground and enough light.
 */
package com.syvolix.slimedimensions.entity;

import com.syvolix.slimedimensions.SlimeDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SlimySlimeEntity extends Slime {
    /**
     * Ticks left before another trail can be placed. Only a successful placement sets it, so
     * failed checks leave it at zero.
     */
    private int trailCooldown;

    public SlimySlimeEntity(EntityType<? extends SlimySlimeEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void tick() {
        super.tick();
        // Client copies stop here, so only the server counts down the cooldown and places blocks.
        if (!(level() instanceof ServerLevel serverLevel)) {
            return;
        }

        if (trailCooldown > 0) {
            trailCooldown--;
            return;
        }

        // 0.0025 is a squared horizontal speed, which means 0.05 blocks per tick. Vanilla isTiny
        // holds at size 1, and setSize clamps to 1–2, so only size-2 slimes leave trails.
        if (!onGround() || getDeltaMovement().horizontalDistanceSqr() < 0.0025D || isTiny()) {
            return;
        }

        // Continues on one of four outcomes, so about a quarter of eligible ticks try to place a
        // trail.
        if (random.nextInt(4) != 0) {
            return;
        }

        // The cell is taken from the bottom of the bounding box, so a slime resting on a block
        // uses the cell above that block.
        BlockPos placePos = BlockPos.containing(getX(), getBoundingBox().minY, getZ());
        BlockState current = serverLevel.getBlockState(placePos);
        BlockState below = serverLevel.getBlockState(placePos.below());
        // Placement needs a replaceable cell, a trail block that would survive there, and a sturdy
        // top face on the block below.
        if ((current.isAir() || current.canBeReplaced()) && SlimeDimensions.SLIMY_SLIME_TRAIL.get().defaultBlockState().canSurvive(serverLevel, placePos)
                && below.isFaceSturdy(serverLevel, placePos.below(), Direction.UP)) {
            serverLevel.setBlock(placePos, SlimeDimensions.SLIMY_SLIME_TRAIL.get().defaultBlockState(), Block.UPDATE_ALL);
            trailCooldown = 10;
        }
    }

    /**
     * Every size is clamped, including sizes from splitting or spawning; e.g. 4 becomes 2 and 0
     * becomes 1.
     */
    @Override
    public void setSize(int size, boolean resetHealth) {
        // Clamp the slime size to between 1 and 2.
        super.setSize(Math.max(1, Math.min(2, size)), resetHealth);
    }

    public static boolean canSpawn(EntityType<SlimySlimeEntity> entityType, ServerLevelAccessor level, EntitySpawnReason spawnReason, BlockPos pos, RandomSource random) {
        // Spawner and command spawns skip all the environment checks below.
        if (spawnReason == EntitySpawnReason.SPAWNER || spawnReason == EntitySpawnReason.COMMAND) {
            return true;
        }

        // Fluid in either the feet cell or the head cell blocks the spawn.
        if (!level.getFluidState(pos).isEmpty() || !level.getFluidState(pos.above()).isEmpty()) {
            return false;
        }

        BlockState ground = level.getBlockState(pos.below());
        boolean validGround = ground.is(BlockTags.ANIMALS_SPAWNABLE_ON) || ground.is(Blocks.GRASS_BLOCK) || ground.is(Blocks.DIRT) || ground.is(SlimeDimensions.SLIMY_GRASS_BLOCK.get());
        // Raw brightness with no sky darkening subtracted must be above 8, so only light levels 9
        // to 15 pass.
        return validGround && level.getRawBrightness(pos, 0) > 8;
    }
}
