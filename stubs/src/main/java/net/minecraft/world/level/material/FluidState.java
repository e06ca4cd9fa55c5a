// Stand-in for Minecraft: the fluid in a block, or none.
package net.minecraft.world.level.material;

import org.jspecify.annotations.Nullable;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState(null);

    private final @Nullable Fluid fluid;

    public FluidState(@Nullable Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean isEmpty() {
        return fluid == null;
    }
}
