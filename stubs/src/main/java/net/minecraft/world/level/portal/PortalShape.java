// Stand-in for Minecraft: a portal frame of isPortalFrame blocks around an empty inside 2..21 wide and 3..21 tall.
package net.minecraft.world.level.portal;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PortalShape {
    private static final int MIN_WIDTH = 2;
    private static final int MIN_HEIGHT = 3;
    private static final int MAX_SIZE = 21;

    private final BlockPos bottomLeft;
    private final int width;
    private final int height;
    private final Direction rightDir;
    private final int numPortalBlocks;

    private PortalShape(BlockPos bottomLeft, int width, int height, Direction rightDir, int numPortalBlocks) {
        this.bottomLeft = bottomLeft;
        this.width = width;
        this.height = height;
        this.rightDir = rightDir;
        this.numPortalBlocks = numPortalBlocks;
    }

    public static Optional<PortalShape> findPortalShape(LevelAccessor level, BlockPos pos, Predicate<PortalShape> predicate, Direction.Axis axis) {
        Direction right = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        BlockPos bottom = pos;
        for (int i = 0; i < MAX_SIZE && isEmpty(level.getBlockState(bottom.below())); i++) {
            bottom = bottom.below();
        }
        BlockPos left = bottom;
        for (int i = 0; i < MAX_SIZE && isEmpty(level.getBlockState(left.relative(right, -1))); i++) {
            left = left.relative(right, -1);
        }
        int width = 0;
        while (width <= MAX_SIZE && isEmpty(level.getBlockState(left.relative(right, width)))) {
            width++;
        }
        int height = 0;
        while (height <= MAX_SIZE && isEmpty(level.getBlockState(left.above(height)))) {
            height++;
        }
        int portalBlocks = 0;
        for (int y = -1; y <= height; y++) {
            for (int x = -1; x <= width; x++) {
                BlockPos check = left.relative(right, x).above(y);
                BlockState state = level.getBlockState(check);
                boolean frame = x == -1 || x == width || y == -1 || y == height;
                boolean corner = (x == -1 || x == width) && (y == -1 || y == height);
                if (frame && !corner && !state.getBlock().isPortalFrame(state, level, check) || !frame && !isEmpty(state)) {
                    return Optional.empty();
                }
                portalBlocks += !frame && state.getBlock() instanceof Portal ? 1 : 0;
            }
        }
        // Only the given axis is tried, and a broken frame gives an empty result; the game also
        // tries the other horizontal axis when the predicate rejects the first shape.
        return Optional.of(new PortalShape(left, width, height, right, portalBlocks)).filter(predicate);
    }

    private static boolean isEmpty(BlockState state) {
        return state.isAir() || state.getBlock() instanceof Portal;
    }

    public static Vec3 findCollisionFreePosition(Vec3 pos, ServerLevel level, Entity entity, EntityDimensions dimensions) {
        // The position is returned as given; the game instead searches near it for a spot where
        // the entity's box fits without colliding.
        return pos;
    }

    public boolean isValid() {
        return width >= MIN_WIDTH && width <= MAX_SIZE && height >= MIN_HEIGHT && height <= MAX_SIZE;
    }

    public boolean isComplete() {
        return numPortalBlocks == width * height;
    }
}
