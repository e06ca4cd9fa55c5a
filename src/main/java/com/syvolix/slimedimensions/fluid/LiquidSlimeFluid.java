/*
 * Builds the shared flow settings for liquid slime and holds the two concrete fluid classes.
 * properties() links the fluid type, source, flowing fluid, bucket and block holders from
 * SlimeDimensions and adds the flow tuning. Source and Flowing add nothing to BaseFlowingFluid and
 * take those Properties through their constructors.
 */
package com.syvolix.slimedimensions.fluid;

import com.syvolix.slimedimensions.SlimeDimensions;

import net.neoforged.neoforge.fluids.BaseFlowingFluid;

public final class LiquidSlimeFluid {
    private LiquidSlimeFluid() {
    }

    public static BaseFlowingFluid.Properties properties() {
        // Flow loses one level per block, searches up to 3 blocks for a downward slope, and
        // updates every 8 game ticks.
        return new BaseFlowingFluid.Properties(
                SlimeDimensions.LIQUID_SLIME_FLUID_TYPE,
                SlimeDimensions.LIQUID_SLIME_SOURCE,
                SlimeDimensions.LIQUID_SLIME_FLOWING
        )
                .bucket(SlimeDimensions.LIQUID_SLIME_BUCKET)
                .block(SlimeDimensions.LIQUID_SLIME)
                .slopeFindDistance(3)
                .levelDecreasePerBlock(1)
                .explosionResistance(100.0F)
                .tickRate(8);
    }

    public static final class Source extends BaseFlowingFluid.Source {
        public Source(BaseFlowingFluid.Properties properties) {
            super(properties);
        }
    }

    public static final class Flowing extends BaseFlowingFluid.Flowing {
        public Flowing(BaseFlowingFluid.Properties properties) {
            super(properties);
        }
    }
}
