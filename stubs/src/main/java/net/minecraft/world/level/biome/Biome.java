// Stand-in for Minecraft: a biome; its settings stay in its JSON.
package net.minecraft.world.level.biome;

public final class Biome {
}
