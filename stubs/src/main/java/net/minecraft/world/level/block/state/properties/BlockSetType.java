// Stand-in for Minecraft: the sounds and rules of a door, trapdoor, button and pressure plate set.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static final BlockSetType OAK = new BlockSetType("oak");
}
