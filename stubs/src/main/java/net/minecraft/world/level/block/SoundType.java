// Stand-in for Minecraft: block sound sets.
package net.minecraft.world.level.block;

public enum SoundType {
    DEEPSLATE,
    GLASS,
    GRASS,
    SLIME_BLOCK,
    SNOW,
    STONE
}
