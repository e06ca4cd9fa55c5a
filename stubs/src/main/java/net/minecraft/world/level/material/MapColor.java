// Stand-in for Minecraft: map colours.
package net.minecraft.world.level.material;

/**
 * Constants carry no colour or id here, unlike Minecraft's.
 */
public enum MapColor {
    COLOR_BLACK,
    COLOR_BLUE,
    COLOR_GREEN,
    COLOR_LIGHT_BLUE,
    COLOR_LIGHT_GREEN,
    COLOR_MAGENTA,
    COLOR_PINK,
    COLOR_PURPLE,
    DEEPSLATE,
    GOLD,
    GRASS,
    ICE,
    STONE,
    TERRACOTTA_LIGHT_BLUE
}
