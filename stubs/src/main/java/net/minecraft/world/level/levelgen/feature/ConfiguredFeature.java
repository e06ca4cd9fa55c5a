// Stand-in for Minecraft: a configured world generation feature; its settings stay in its JSON.
package net.minecraft.world.level.levelgen.feature;

public final class ConfiguredFeature<C, F> {
}
