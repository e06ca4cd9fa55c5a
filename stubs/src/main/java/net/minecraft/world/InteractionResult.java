// Stand-in for Minecraft: the result of using an item on a block.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
