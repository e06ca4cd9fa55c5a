// Stand-in for Minecraft: access to a server level, as spawn rules get it.
package net.minecraft.world.level;

/**
 * No getLevel here, unlike Minecraft, whose version returns the server level.
 */
public interface ServerLevelAccessor extends LevelAccessor {
}
