// Stand-in for Minecraft: a wood type, used by fence gates.
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name) {
    public static final WoodType OAK = new WoodType("oak");
}
