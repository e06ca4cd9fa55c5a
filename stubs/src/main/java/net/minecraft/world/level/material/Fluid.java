// Stand-in for Minecraft: a fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public abstract class Fluid {
    /**
     * Builds a new state on each call, unlike Minecraft, which returns one cached default state.
     */
    public FluidState defaultFluidState() {
        return new FluidState(this);
    }

    public boolean is(TagKey<Fluid> tag) {
        return tag.contains(BuiltInRegistries.FLUID.getKey(this));
    }
}
