// Stand-in for Minecraft: where a block's shape update may schedule ticks.
package net.minecraft.world.level;

/**
 * No tick scheduling here, unlike Minecraft, whose version schedules block and fluid ticks.
 */
public interface ScheduledTickAccess {
}
