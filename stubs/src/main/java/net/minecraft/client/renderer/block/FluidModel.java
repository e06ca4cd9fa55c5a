// Stand-in for Minecraft: how a fluid is drawn.
package net.minecraft.client.renderer.block;

import java.util.function.IntSupplier;

import net.minecraft.client.resources.model.sprite.Material;

import org.jspecify.annotations.Nullable;

public final class FluidModel {
    private FluidModel() {
    }

    public record Unbaked(Material stillMaterial, Material flowingMaterial, @Nullable Material overlayMaterial, IntSupplier tintSource) {
    }
}
