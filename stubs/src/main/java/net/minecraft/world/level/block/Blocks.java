// Stand-in for Minecraft: the game's blocks that the mod names or copies.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * Every entry is a plain Block carrying only the collision, air and replaceable flags, where
     * Minecraft uses typed blocks such as logs, leaves, doors and saplings, each with its
     * strength, sound and other settings.
     */
    public static final Block AIR = register("air", Properties.of().air().replaceable().noCollision());
    public static final Block GRASS_BLOCK = register("grass_block", Properties.of());
    public static final Block DIRT = register("dirt", Properties.of());
    public static final Block FARMLAND = register("farmland", Properties.of());
    public static final Block COAL_ORE = register("coal_ore", Properties.of());
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", Properties.of());
    public static final Block COPPER_ORE = register("copper_ore", Properties.of());
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", Properties.of());
    public static final Block IRON_ORE = register("iron_ore", Properties.of());
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", Properties.of());
    public static final Block GOLD_ORE = register("gold_ore", Properties.of());
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", Properties.of());
    public static final Block REDSTONE_ORE = register("redstone_ore", Properties.of());
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", Properties.of());
    public static final Block LAPIS_ORE = register("lapis_ore", Properties.of());
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", Properties.of());
    public static final Block EMERALD_ORE = register("emerald_ore", Properties.of());
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", Properties.of());
    public static final Block DIAMOND_ORE = register("diamond_ore", Properties.of());
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", Properties.of());
    public static final Block DANDELION = register("dandelion", Properties.of().noCollision());
    /**
     * A plain Block here, so its states carry no axis, unlike Minecraft's log.
     */
    public static final Block OAK_LOG = register("oak_log", Properties.of());
    public static final Block OAK_WOOD = register("oak_wood", Properties.of());
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", Properties.of());
    public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood", Properties.of());
    public static final Block OAK_PLANKS = register("oak_planks", Properties.of());
    public static final Block OAK_SLAB = register("oak_slab", Properties.of());
    public static final Block OAK_STAIRS = register("oak_stairs", Properties.of());
    public static final Block OAK_FENCE = register("oak_fence", Properties.of());
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", Properties.of());
    public static final Block OAK_DOOR = register("oak_door", Properties.of());
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", Properties.of());
    public static final Block OAK_BUTTON = register("oak_button", Properties.of().noCollision());
    public static final Block OAK_PRESSURE_PLATE = register("oak_pressure_plate", Properties.of().noCollision());
    public static final Block OAK_LEAVES = register("oak_leaves", Properties.of());
    /**
     * A plain Block here, not a sapling, so it grows no tree.
     */
    public static final Block OAK_SAPLING = register("oak_sapling", Properties.of().noCollision());

    private Blocks() {
    }

    private static Block register(String name, Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.BLOCK.register(id, new Block(properties.setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
