// Stand-in for Minecraft: where an entity may spawn.
package net.minecraft.world.entity;

public enum SpawnPlacementTypes {
    ON_GROUND
}
