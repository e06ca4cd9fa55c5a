// Stand-in for NeoForge: tints of fluid models.
package net.neoforged.neoforge.client.fluid;

import java.util.function.IntSupplier;

public final class FluidTintSources {
    private FluidTintSources() {
    }

    public static IntSupplier constant(int argb) {
        return () -> argb;
    }
}
