// Stand-in for Minecraft: finds the rectangle of blocks around a position that match a predicate.
package net.minecraft.util;

import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class BlockUtil {
    private BlockUtil() {
    }

    /**
     * Unlike Minecraft, which picks the largest rectangle, this stub fixes the width by the run
     * through the center along axis1 and extends only across rows at least that wide.
     */
    public static FoundRectangle getLargestRectangleAround(BlockPos center, Direction.Axis axis1, int limit1,
        Direction.Axis axis2, int limit2, Predicate<BlockPos> predicate) {
        int before1 = extent(center, axis1, -1, limit1, predicate);
        int width = before1 + 1 + extent(center, axis1, 1, limit1, predicate);
        BlockPos start = step(center, axis1, -before1);
        Predicate<BlockPos> row = pos -> IntStream.range(0, width).allMatch(i -> predicate.test(step(pos, axis1, i)));
        int before2 = extent(start, axis2, -1, limit2, row);
        int height = before2 + 1 + extent(start, axis2, 1, limit2, row);
        return new FoundRectangle(step(start, axis2, -before2), width, height);
    }

    private static int extent(BlockPos pos, Direction.Axis axis, int sign, int limit, Predicate<BlockPos> predicate) {
        int count = 0;
        while (count + 1 < limit && predicate.test(step(pos, axis, sign * (count + 1)))) {
            count++;
        }
        return count;
    }

    private static BlockPos step(BlockPos pos, Direction.Axis axis, int distance) {
        return pos.offset(axis == Direction.Axis.X ? distance : 0, axis == Direction.Axis.Y ? distance : 0,
            axis == Direction.Axis.Z ? distance : 0);
    }

    public static class FoundRectangle {
        public final BlockPos minCorner;
        public final int axis1Size;
        public final int axis2Size;

        public FoundRectangle(BlockPos minCorner, int axis1Size, int axis2Size) {
            this.minCorner = minCorner;
            this.axis1Size = axis1Size;
            this.axis2Size = axis2Size;
        }
    }
}
