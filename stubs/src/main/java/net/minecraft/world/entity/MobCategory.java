// Stand-in for Minecraft: spawn categories of entities.
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE,
    MONSTER,
    MISC
}
