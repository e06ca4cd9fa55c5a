// Stand-in for Minecraft: a dimension type; its settings stay in its JSON.
package net.minecraft.world.level.dimension;

public final class DimensionType {
}
