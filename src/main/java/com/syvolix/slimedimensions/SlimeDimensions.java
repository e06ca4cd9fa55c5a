/*
 * Declares the mod's deferred registers for blocks, items, entity types, fluids, fluid types and
 * creative tabs, fills them through static field initializers, and attaches them to the mod event
 * bus in the constructor. Java runs static initializers top to bottom, so each register must sit
 * above every field that registers into it. The FLOWERS, WOOD_FAMILIES and ORES lists must also
 * sit below their members, or List.of would throw on a member that is still null. The helpers
 * registerOre, registerFlower and registerWoodFamily each register blocks with matching block
 * items and return records that group the holders, and the creative tab callback later walks those
 * records to list every item. Block and item factories run only when the registration events fire,
 * so lambdas that read another holder depend on it being bound by then. Two mod-bus listeners add
 * attributes and spawn placements for the four entity types, and a game-bus listener adds
 * commands.
 */
package com.syvolix.slimedimensions;

import com.syvolix.slimedimensions.block.BlackSlimeBlock;
import com.syvolix.slimedimensions.block.SlimeLeavesBlock;
import com.syvolix.slimedimensions.block.SlimePortalBlock;
import com.syvolix.slimedimensions.block.SlimyGrassBlock;
import com.syvolix.slimedimensions.block.SlimySlimeTrailBlock;
import com.syvolix.slimedimensions.block.StrippableRotatedPillarBlock;
import com.syvolix.slimedimensions.entity.SlimySlimeEntity;
import com.syvolix.slimedimensions.fluid.LiquidSlimeFluid;
import com.syvolix.slimedimensions.world.SlimeTreeGrowers;
import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;

@Mod(SlimeDimensions.MOD_ID)
public final class SlimeDimensions {
    public static final String MOD_ID = "slime_dimensions";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final int SLIMY_SLIME_SPAWN_WEIGHT = 80;
    public static final int SLIMY_SLIME_MIN_GROUP_SIZE = 1;
    public static final int SLIMY_SLIME_MAX_GROUP_SIZE = 3;
    public static final String SLIMY_SLIME_SPAWN_BIOME_TAG = "slime_dimensions:has_slimy_slime_spawns";
    public static final String SLIMY_SLIME_ENTITY_ID = "slime_dimensions:slimy_slime";

    /**
     * These keys only name entries in the dimension, dimension type and biome registries and
     * create nothing themselves. Both world keys use the path slime_world, which cannot clash
     * because each key is scoped to its own registry; id("slime_world") yields
     * slime_dimensions:slime_world.
     */
    public static final ResourceKey<Level> SLIME_WORLD_LEVEL =
        ResourceKey.create(Registries.DIMENSION, id("slime_world"));
    public static final ResourceKey<DimensionType> SLIME_WORLD_TYPE =
        ResourceKey.create(Registries.DIMENSION_TYPE, id("slime_world"));
    public static final ResourceKey<Biome> SLIME_PLAINS =
        ResourceKey.create(Registries.BIOME, id("slime_plains"));
    public static final ResourceKey<Biome> SLIME_FOREST =
        ResourceKey.create(Registries.BIOME, id("slime_forest"));
    public static final ResourceKey<Biome> SLIME_OCEAN =
        ResourceKey.create(Registries.BIOME, id("slime_ocean"));
    public static final ResourceKey<Biome> SLIME_DESERT =
        ResourceKey.create(Registries.BIOME, id("slime_desert"));
    public static final ResourceKey<Biome> SLIMY_WINTER =
        ResourceKey.create(Registries.BIOME, id("slimy_winter"));
    /**
     * Each register must be initialized before any field below calls into it; if it were declared
     * lower it would still be null when registerBlock, registerItem or a helper runs, and class
     * loading would fail.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
        DeferredRegister.create(Registries.ENTITY_TYPE, MOD_ID);
    public static final DeferredRegister<Fluid> FLUIDS =
        DeferredRegister.create(Registries.FLUID, MOD_ID);
    /**
     * Fluid types live in a NeoForge registry rather than a vanilla one, so this register is keyed
     * by NeoForgeRegistries.Keys.FLUID_TYPES.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES =
        DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, MOD_ID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    public static final DeferredItem<Item> SLIMY_SLIME_BALL = ITEMS.registerSimpleItem("slimy_slime_ball");
    /**
     * Behavior shared by the source and flowing fluids: density 1300 and viscosity 1800 are both
     * above water's 1000, marking it heavier and thicker than water. canSwim, canDrown and
     * canExtinguish let entities swim in it, drown in it and be put out by it, and the two sound
     * entries give the bucket fill and empty sounds.
     */
    public static final DeferredHolder<FluidType, FluidType> LIQUID_SLIME_FLUID_TYPE = FLUID_TYPES.register("liquid_slime",
        () -> new FluidType(FluidType.Properties.create()
            .descriptionId("fluid_type.slime_dimensions.liquid_slime")
            .motionScale(0.009D)
            .canSwim(true)
            .canDrown(true)
            .fallDistanceModifier(0.2F)
            .density(1300)
            .viscosity(1800)
            .canExtinguish(true)
            .canHydrate(true)
            .isWaterLike(true)
            .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
            .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY)));
    /**
     * Source and flowing forms are two registry entries, liquid_slime and flowing_liquid_slime;
     * the bucket and the liquid block both point at the source form.
     */
    public static final DeferredHolder<Fluid, LiquidSlimeFluid.Source> LIQUID_SLIME_SOURCE = FLUIDS.register("liquid_slime",
        () -> new LiquidSlimeFluid.Source(LiquidSlimeFluid.properties()));
    public static final DeferredHolder<Fluid, LiquidSlimeFluid.Flowing> LIQUID_SLIME_FLOWING = FLUIDS.register("flowing_liquid_slime",
        () -> new LiquidSlimeFluid.Flowing(LiquidSlimeFluid.properties()));
    /**
     * The bucket factory reads LIQUID_SLIME_SOURCE only when the item is built during
     * registration, so the fluid holder must be bound by then. stacksTo(1) and a craft remainder
     * of an empty bucket mirror vanilla buckets: crafting with it leaves the bucket behind.
     */
    public static final DeferredItem<BucketItem> LIQUID_SLIME_BUCKET = ITEMS.registerItem("liquid_slime_bucket",
        properties -> new BucketItem(LIQUID_SLIME_SOURCE.get(), properties),
        properties -> properties.stacksTo(1).craftRemainder(Items.BUCKET));
    /**
     * replaceable lets another block be placed into its space, noCollision lets entities walk
     * through it, noOcclusion keeps neighbouring faces drawn, and randomTicks makes the block
     * receive random ticks.
     */
    public static final DeferredBlock<SlimySlimeTrailBlock> SLIMY_SLIME_TRAIL = BLOCKS.registerBlock(
        "slimy_slime_trail",
        SlimySlimeTrailBlock::new,
        properties -> properties
            .mapColor(MapColor.COLOR_LIGHT_GREEN)
            .replaceable()
            .strength(0.15F)
            .sound(SoundType.SLIME_BLOCK)
            .noCollision()
            .noOcclusion()
            .randomTicks());
    /**
     * Friction 0.8 is above the default 0.6, so entities slide further before stopping; BASS is
     * the sound a note block plays when this block is beneath it.
     */
    public static final DeferredBlock<BlackSlimeBlock> BLACK_SLIME_BLOCK = BLOCKS.registerBlock(
        "black_slime_block",
        BlackSlimeBlock::new,
        properties -> properties
            .mapColor(MapColor.COLOR_BLACK)
            .strength(0.4F)
            .sound(SoundType.SLIME_BLOCK)
            .friction(0.8F)
            .instrument(NoteBlockInstrument.BASS));
    /**
     * randomTicks is needed for SlimyGrassBlock to receive random tick callbacks at all; without
     * it the world never schedules them.
     */
    public static final DeferredBlock<SlimyGrassBlock> SLIMY_GRASS_BLOCK = BLOCKS.registerBlock(
        "slimy_grass_block",
        SlimyGrassBlock::new,
        properties -> properties
            .mapColor(MapColor.GRASS)
            .randomTicks()
            .strength(0.6F)
            .sound(SoundType.GRASS));
    /**
     * The first strength value is break time and the second is explosion resistance;
     * requiresCorrectToolForDrops means mining it without a suitable tool yields no drop. The
     * three stones climb in hardness, 1.6, then 2.0 for cobbled, then 3.0 for deep.
     */
    public static final DeferredBlock<Block> SLIME_STONE = BLOCKS.registerBlock(
        "slime_stone",
        Block::new,
        properties -> properties
            .mapColor(MapColor.STONE)
            .strength(1.6F, 6.0F)
            .requiresCorrectToolForDrops()
            .sound(SoundType.STONE));
    public static final DeferredBlock<Block> COBBLED_SLIME_STONE = BLOCKS.registerBlock(
        "cobbled_slime_stone",
        Block::new,
        properties -> properties
            .mapColor(MapColor.STONE)
            .strength(2.0F, 6.0F)
            .requiresCorrectToolForDrops()
            .sound(SoundType.STONE));
    public static final DeferredBlock<Block> DEEP_SLIME_STONE = BLOCKS.registerBlock(
        "deep_slime_stone",
        Block::new,
        properties -> properties
            .mapColor(MapColor.DEEPSLATE)
            .strength(3.0F, 6.5F)
            .requiresCorrectToolForDrops()
            .sound(SoundType.DEEPSLATE));
    /**
     * Unlike the stones, frozen slime is not gated on tool for drops, and CHIME sets the note
     * block sound above it.
     */
    public static final DeferredBlock<Block> FROZEN_SLIME = BLOCKS.registerBlock(
        "frozen_slime",
        Block::new,
        properties -> properties
            .mapColor(MapColor.ICE)
            .strength(0.7F)
            .sound(SoundType.SNOW)
            .instrument(NoteBlockInstrument.CHIME));

    // Ores: each copies a vanilla ore's properties and drops experience in the given range.
    public static final OreEntry SLIME_COAL_ORE = registerOre("slime_coal_ore",
        Blocks.COAL_ORE, UniformInt.of(0, 2));
    /**
     * UniformInt.of(0, 2) draws 0, 1 or 2 experience, both bounds inclusive, each time the ore is
     * mined by DropExperienceBlock.
     */
    public static final OreEntry DEEP_SLIME_COAL_ORE = registerOre("deep_slime_coal_ore",
        Blocks.DEEPSLATE_COAL_ORE, UniformInt.of(0, 2));
    /**
     * ConstantInt.of(0) always yields zero, so copper, iron and gold ores here drop no experience
     * when mined.
     */
    public static final OreEntry SLIME_COPPER_ORE = registerOre("slime_copper_ore",
        Blocks.COPPER_ORE, ConstantInt.of(0));
    public static final OreEntry DEEP_SLIME_COPPER_ORE = registerOre("deep_slime_copper_ore",
        Blocks.DEEPSLATE_COPPER_ORE, ConstantInt.of(0));
    public static final OreEntry SLIME_IRON_ORE = registerOre("slime_iron_ore",
        Blocks.IRON_ORE, ConstantInt.of(0));
    public static final OreEntry DEEP_SLIME_IRON_ORE = registerOre("deep_slime_iron_ore",
        Blocks.DEEPSLATE_IRON_ORE, ConstantInt.of(0));
    public static final OreEntry SLIME_GOLD_ORE = registerOre("slime_gold_ore",
        Blocks.GOLD_ORE, ConstantInt.of(0));
    public static final OreEntry DEEP_SLIME_GOLD_ORE = registerOre("deep_slime_gold_ore",
        Blocks.DEEPSLATE_GOLD_ORE, ConstantInt.of(0));
    public static final OreEntry SLIME_REDSTONE_ORE = registerOre("slime_redstone_ore",
        Blocks.REDSTONE_ORE, UniformInt.of(1, 5));
    public static final OreEntry DEEP_SLIME_REDSTONE_ORE = registerOre("deep_slime_redstone_ore",
        Blocks.DEEPSLATE_REDSTONE_ORE, UniformInt.of(1, 5));
    public static final OreEntry SLIME_LAPIS_ORE = registerOre("slime_lapis_ore",
        Blocks.LAPIS_ORE, UniformInt.of(2, 5));
    public static final OreEntry DEEP_SLIME_LAPIS_ORE = registerOre("deep_slime_lapis_ore",
        Blocks.DEEPSLATE_LAPIS_ORE, UniformInt.of(2, 5));
    public static final OreEntry SLIME_EMERALD_ORE = registerOre("slime_emerald_ore",
        Blocks.EMERALD_ORE, UniformInt.of(3, 7));
    public static final OreEntry DEEP_SLIME_EMERALD_ORE = registerOre("deep_slime_emerald_ore",
        Blocks.DEEPSLATE_EMERALD_ORE, UniformInt.of(3, 7));
    public static final OreEntry SLIME_DIAMOND_ORE = registerOre("slime_diamond_ore",
        Blocks.DIAMOND_ORE, UniformInt.of(3, 7));
    public static final OreEntry DEEP_SLIME_DIAMOND_ORE = registerOre("deep_slime_diamond_ore",
        Blocks.DEEPSLATE_DIAMOND_ORE, UniformInt.of(3, 7));
    /**
     * The magic shard ores copy diamond ore's hardness, sound and tool rule, but drop 4 to 8
     * experience instead of diamond's 3 to 7.
     */
    public static final OreEntry SLIME_MAGIC_SHARD_ORE = registerOre("slime_magic_shard_ore",
        Blocks.DIAMOND_ORE, UniformInt.of(4, 8));
    public static final OreEntry DEEP_SLIME_MAGIC_SHARD_ORE = registerOre("deep_slime_magic_shard_ore",
        Blocks.DEEPSLATE_DIAMOND_ORE, UniformInt.of(4, 8));
    /**
     * The block factory reads LIQUID_SLIME_SOURCE, so the fluid must already be registered when
     * blocks are built; strength 100 matches vanilla water, and noCollision lets entities enter
     * it.
     */
    public static final DeferredBlock<LiquidBlock> LIQUID_SLIME = BLOCKS.registerBlock(
        "liquid_slime",
        properties -> new LiquidBlock(LIQUID_SLIME_SOURCE.get(), properties),
        properties -> properties
            .replaceable()
            .noCollision()
            .liquid()
            .strength(100.0F)
            .mapColor(MapColor.COLOR_LIGHT_GREEN)
            .sound(SoundType.SLIME_BLOCK));
    /**
     * strength(-1) makes the portal unbreakable in survival, PushReaction.BLOCK keeps pistons from
     * moving it, and the lambda returns 10 for every state, so it always glows at light level 10.
     */
    public static final DeferredBlock<SlimePortalBlock> SLIME_PORTAL = BLOCKS.registerBlock(
        "slime_portal",
        SlimePortalBlock::new,
        properties -> properties
            .mapColor(MapColor.COLOR_BLACK)
            .strength(-1.0F)
            .lightLevel(state -> 10)
            .noCollision()
            .randomTicks()
            .sound(SoundType.GLASS)
            .pushReaction(PushReaction.BLOCK));

    // Flowers: simple flower blocks, each carrying a short vanilla MobEffect.
    public static final FlowerEntry GREEN_SLIME_FLOWER = registerFlower("green_slime_flower",
        MobEffects.REGENERATION, 2.0F, MapColor.COLOR_LIGHT_GREEN);
    /**
     * The float is the effect duration in seconds handed to FlowerBlock: 2 seconds for four
     * flowers and 3 for the magic blossom, which is 40 and 60 ticks at 20 ticks per second.
     */
    public static final FlowerEntry BLUE_SLIME_FLOWER = registerFlower("blue_slime_flower",
        MobEffects.SPEED, 2.0F, MapColor.COLOR_LIGHT_BLUE);
    public static final FlowerEntry PINK_SLIME_FLOWER = registerFlower("pink_slime_flower",
        MobEffects.JUMP_BOOST, 2.0F, MapColor.COLOR_PINK);
    public static final FlowerEntry GOLDEN_SLIME_BLOOM = registerFlower("golden_slime_bloom",
        MobEffects.ABSORPTION, 2.0F, MapColor.GOLD);
    public static final FlowerEntry MAGIC_SLIME_BLOSSOM = registerFlower("magic_slime_blossom",
        MobEffects.LUCK, 3.0F, MapColor.COLOR_PURPLE);

    // Wood families: oak-based wood sets with their own map colors and tree growers.
    public static final WoodFamily GREEN_SLIME_WOOD_FAMILY = registerWoodFamily("green_slime",
        "Green Slime", MapColor.COLOR_GREEN, MapColor.COLOR_LIGHT_GREEN, MapColor.GRASS,
        SlimeTreeGrowers.GREEN_SLIME_TREE_GROWER);
    /**
     * Color arguments run bark, plank, then leaves: bark colors log and wood, plank colors the
     * stripped blocks and every plank shape, leaves colors leaves and sapling.
     */
    public static final WoodFamily BLUE_SLIME_WOOD_FAMILY = registerWoodFamily("blue_slime",
        "Blue Slime", MapColor.COLOR_BLUE, MapColor.TERRACOTTA_LIGHT_BLUE, MapColor.ICE,
        SlimeTreeGrowers.BLUE_SLIME_TREE_GROWER);
    public static final WoodFamily PURPLE_SLIME_WOOD_FAMILY = registerWoodFamily("purple_slime",
        "Purple Slime", MapColor.COLOR_PURPLE, MapColor.COLOR_MAGENTA, MapColor.COLOR_PURPLE,
        SlimeTreeGrowers.PURPLE_SLIME_TREE_GROWER);
    /**
     * These lists must follow their members in source order, since List.of throws
     * NullPointerException on a member still null during static initialization. Their order is
     * also the order in the creative tab.
     */
    public static final List<FlowerEntry> FLOWERS = List.of(
        GREEN_SLIME_FLOWER, BLUE_SLIME_FLOWER, PINK_SLIME_FLOWER, GOLDEN_SLIME_BLOOM,
        MAGIC_SLIME_BLOSSOM);
    public static final List<WoodFamily> WOOD_FAMILIES = List.of(
        GREEN_SLIME_WOOD_FAMILY, BLUE_SLIME_WOOD_FAMILY, PURPLE_SLIME_WOOD_FAMILY);
    /**
     * Each surface ore is followed by its deep variant, so the 18 ores appear in pairs in the
     * creative tab.
     */
    public static final List<OreEntry> ORES = List.of(
        SLIME_COAL_ORE, DEEP_SLIME_COAL_ORE,
        SLIME_COPPER_ORE, DEEP_SLIME_COPPER_ORE,
        SLIME_IRON_ORE, DEEP_SLIME_IRON_ORE,
        SLIME_GOLD_ORE, DEEP_SLIME_GOLD_ORE,
        SLIME_REDSTONE_ORE, DEEP_SLIME_REDSTONE_ORE,
        SLIME_LAPIS_ORE, DEEP_SLIME_LAPIS_ORE,
        SLIME_EMERALD_ORE, DEEP_SLIME_EMERALD_ORE,
        SLIME_DIAMOND_ORE, DEEP_SLIME_DIAMOND_ORE,
        SLIME_MAGIC_SHARD_ORE, DEEP_SLIME_MAGIC_SHARD_ORE);

    /**
     * Block items for the standalone blocks; ores, flowers and wood shapes already get theirs
     * inside their helpers, so registering them again here would duplicate the path.
     */
    public static final DeferredItem<BlockItem> SLIMY_SLIME_TRAIL_ITEM =
        ITEMS.registerSimpleBlockItem("slimy_slime_trail", SLIMY_SLIME_TRAIL);

    public static final DeferredItem<BlockItem> BLACK_SLIME_BLOCK_ITEM =
        ITEMS.registerSimpleBlockItem("black_slime_block", BLACK_SLIME_BLOCK);

    public static final DeferredItem<BlockItem> SLIMY_GRASS_BLOCK_ITEM =
        ITEMS.registerSimpleBlockItem("slimy_grass_block", SLIMY_GRASS_BLOCK);

    public static final DeferredItem<BlockItem> SLIME_STONE_ITEM =
        ITEMS.registerSimpleBlockItem("slime_stone", SLIME_STONE);

    public static final DeferredItem<BlockItem> COBBLED_SLIME_STONE_ITEM =
        ITEMS.registerSimpleBlockItem("cobbled_slime_stone", COBBLED_SLIME_STONE);

    public static final DeferredItem<BlockItem> DEEP_SLIME_STONE_ITEM =
        ITEMS.registerSimpleBlockItem("deep_slime_stone", DEEP_SLIME_STONE);

    public static final DeferredItem<BlockItem> FROZEN_SLIME_ITEM =
        ITEMS.registerSimpleBlockItem("frozen_slime", FROZEN_SLIME);

    /**
     * sized gives the hitbox width and height in blocks, 0.52 by 0.52, and clientTrackingRange is
     * in chunks. The builder is built with a registry key made from the same path, slimy_slime,
     * that it is registered under; the other entity types below follow the same pattern.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SlimySlimeEntity>> SLIMY_SLIME =
        ENTITY_TYPES.register("slimy_slime",
            () -> EntityType.Builder.of(SlimySlimeEntity::new, MobCategory.CREATURE)
                .sized(0.52F, 0.52F)
                .clientTrackingRange(10)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, id("slimy_slime"))));

    // Slime fauna built on the vanilla cow, sheep and spider classes.
    public static final DeferredHolder<EntityType<?>, EntityType<Cow>> SLIME_COW =
        ENTITY_TYPES.register("slime_cow",
            () -> EntityType.Builder.of(Cow::new, MobCategory.CREATURE)
                .sized(0.9F, 1.4F)
                .clientTrackingRange(10)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, id("slime_cow"))));

    /**
     * Plain vanilla Sheep behavior under a separate type id, with the same tracking range as the
     * cow.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Sheep>> SLIME_SHEEP =
        ENTITY_TYPES.register("slime_sheep",
            () -> EntityType.Builder.of(Sheep::new, MobCategory.CREATURE)
                .sized(0.9F, 1.3F)
                .clientTrackingRange(10)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, id("slime_sheep"))));

    /**
     * Uses the vanilla spider class in the MONSTER category, with a 0.95 by 0.65 hitbox smaller
     * than the vanilla spider's 1.4 by 0.9.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Spider>> SMALL_SLIME_SPIDER =
        ENTITY_TYPES.register("small_slime_spider",
            () -> EntityType.Builder.of(Spider::new, MobCategory.MONSTER)
                .sized(0.95F, 0.65F)
                .clientTrackingRange(10)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, id("small_slime_spider"))));

    /**
     * The icon and the item list are lambdas evaluated when the tab contents are built, after item
     * registration; calling get() on these item holders at class load would fail because they are
     * not yet bound.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB =
        CREATIVE_TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.slime_dimensions"))
            .icon(() -> new ItemStack(BLACK_SLIME_BLOCK_ITEM.get()))
            .displayItems((parameters, output) -> {
                // Accept order is display order: loose items and single blocks, then the 18 ores,
                // the bucket, the 5 flowers, and finally 15 items from each of the 3 wood
                // families.
                output.accept(SLIMY_SLIME_BALL.get());
                output.accept(SLIMY_SLIME_TRAIL_ITEM.get());
                output.accept(BLACK_SLIME_BLOCK_ITEM.get());
                output.accept(SLIMY_GRASS_BLOCK_ITEM.get());
                output.accept(SLIME_STONE_ITEM.get());
                output.accept(COBBLED_SLIME_STONE_ITEM.get());
                output.accept(DEEP_SLIME_STONE_ITEM.get());
                output.accept(FROZEN_SLIME_ITEM.get());
                ORES.forEach(ore -> output.accept(ore.item().get()));
                output.accept(LIQUID_SLIME_BUCKET.get());
                FLOWERS.forEach(flower -> output.accept(flower.item().get()));
                WOOD_FAMILIES.forEach(family -> family.appendCreativeItems(output));
            })
            .build());

    /**
     * NeoForge passes the mod event bus to this constructor. Each register must be attached here,
     * before the registration events fire; a register left unattached never adds its entries, and
     * every get() on its holders fails later.
     */
    public SlimeDimensions(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        ENTITY_TYPES.register(modBus);
        FLUIDS.register(modBus);
        FLUID_TYPES.register(modBus);
        CREATIVE_TABS.register(modBus);
        // Attribute and spawn placement events are posted on the mod bus, while command
        // registration is a game event, so that listener goes on NeoForge.EVENT_BUS instead.
        modBus.addListener(SlimeDimensions::registerEntityAttributes);
        modBus.addListener(SlimeDimensions::registerSpawnPlacements);
        NeoForge.EVENT_BUS.addListener(SlimeDimensions::registerCommands);
        LOGGER.info("Loading Slime Dimensions {}", "0.1.18");
        LOGGER.info("Slimy Slime natural spawn target category={} weight={} group={}..{} biomeTag={}",
            MobCategory.CREATURE, SLIMY_SLIME_SPAWN_WEIGHT, SLIMY_SLIME_MIN_GROUP_SIZE,
            SLIMY_SLIME_MAX_GROUP_SIZE, SLIMY_SLIME_SPAWN_BIOME_TAG);
        LOGGER.info("Slimy Slime natural spawn entity id={}", SLIMY_SLIME_ENTITY_ID);
    }

    /**
     * Runs each time the game bus posts the event, logging and then handing the event to
     * SlimeDimensionsTestCommands.
     */
    private static void registerCommands(RegisterCommandsEvent event) {
        LOGGER.info("Registering Slime Dimensions test commands");
        SlimeDimensionsTestCommands.register(event);
    }

    /**
     * Every living entity type needs an attribute set registered here before an instance can be
     * created. The slimy slime starts from the plain mob defaults and sets its own values: 8
     * health is four hearts, with speed 0.20, damage 3 and a follow range of 16 blocks.
     */
    private static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(SLIMY_SLIME.get(), Mob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 8.0D)
            .add(Attributes.MOVEMENT_SPEED, 0.20D)
            .add(Attributes.ATTACK_DAMAGE, 3.0D)
            .add(Attributes.FOLLOW_RANGE, 16.0D)
            .build());
        // The cow and sheep reuse their vanilla attribute sets unchanged.
        event.put(SLIME_COW.get(), Cow.createAttributes().build());
        event.put(SLIME_SHEEP.get(), Sheep.createAttributes().build());
        // A later add for an attribute replaces the value already in the builder, so this spider
        // has 10 health instead of the vanilla spider's 16, and attack damage 2.
        event.put(SMALL_SLIME_SPIDER.get(), Spider.createAttributes()
            .add(Attributes.MAX_HEALTH, 10.0D)
            .add(Attributes.ATTACK_DAMAGE, 2.0D)
            .build());
    }

    /**
     * ON_GROUND with MOTION_BLOCKING_NO_LEAVES places spawns on the top motion-blocking block
     * while ignoring leaves, so mobs do not spawn on tree canopies. REPLACE discards any predicate
     * registered earlier for the same type. The cow and sheep use the animal rule and the spider
     * uses the monster rule.
     */
    private static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        event.register(SLIMY_SLIME.get(), SpawnPlacementTypes.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SlimySlimeEntity::canSpawn,
            RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(SLIME_COW.get(), SpawnPlacementTypes.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::checkAnimalSpawnRules,
            RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(SLIME_SHEEP.get(), SpawnPlacementTypes.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::checkAnimalSpawnRules,
            RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(SMALL_SLIME_SPIDER.get(), SpawnPlacementTypes.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules,
            RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // The category is read back from the built type rather than a constant, so the log shows
        // what the entity type actually carries.
        LOGGER.info("Registered Slimy Slime spawn placement type={} heightmap={} category={}",
            SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            SLIMY_SLIME.get().getCategory());
    }

    /**
     * Registers a flower block and its item. The properties lambda ignores the properties it
     * receives and starts from a full copy of the dandelion with a new map color, so it must set
     * the block id itself to this entry's key. effect and effectSeconds are captured by the
     * factory, which runs later during registration.
     */
    private static FlowerEntry registerFlower(String name, Holder<MobEffect> effect,
        float effectSeconds, MapColor color) {
        DeferredBlock<FlowerBlock> block = BLOCKS.registerBlock(name,
            properties -> new FlowerBlock(effect, effectSeconds, properties),
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.DANDELION).mapColor(color)
                .setId(ResourceKey.create(Registries.BLOCK, id(name))));
        DeferredItem<BlockItem> item = ITEMS.registerSimpleBlockItem(name, block);
        return new FlowerEntry(name, block, item);
    }

    /**
     * Same pattern as registerFlower, but copying the given vanilla ore's hardness, sound and tool
     * rule. lightLevel is then pinned to 0 for every state, which overrides any light function the
     * template carries, such as redstone ore's glow while lit, a state DropExperienceBlock does
     * not have.
     */
    private static OreEntry registerOre(String name, Block template, IntProvider xpRange) {
        DeferredBlock<DropExperienceBlock> block = BLOCKS.registerBlock(name,
            properties -> new DropExperienceBlock(xpRange, properties),
            properties -> BlockBehaviour.Properties.ofFullCopy(template)
                .lightLevel(state -> 0)
                .setId(ResourceKey.create(Registries.BLOCK, id(name))));
        DeferredItem<BlockItem> item = ITEMS.registerSimpleBlockItem(name, block);
        return new OreEntry(name, block, item);
    }

    /**
     * Registers the 15 blocks and 15 items of one wood set, each block copied from the matching
     * oak block with the given colors, and returns them grouped in a WoodFamily.
     */
    private static WoodFamily registerWoodFamily(String prefix, String displayName,
        MapColor barkColor, MapColor plankColor, MapColor leavesColor, TreeGrower grower) {
        // The stripped variants are registered after the log and wood, so those resolve them lazily.
        @SuppressWarnings("unchecked")
        Supplier<Block>[] strippedLogRef = new Supplier[1];
        // A one-element array gives the factory lambdas a slot they can read after it is filled,
        // since Java lambdas may only capture effectively final locals.
        @SuppressWarnings("unchecked")
        Supplier<Block>[] strippedWoodRef = new Supplier[1];
        // The strip target supplier reads its slot only when a log is actually stripped, long
        // after the assignments below have filled it; without those assignments the slot stays
        // null and stripping throws.
        DeferredBlock<StrippableRotatedPillarBlock> log = BLOCKS.registerBlock(prefix + "_log",
            properties -> new StrippableRotatedPillarBlock(properties, () -> strippedLogRef[0].get()),
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG)
                .mapColor(barkColor)
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_log"))));
        DeferredBlock<StrippableRotatedPillarBlock> wood = BLOCKS.registerBlock(prefix + "_wood",
            properties -> new StrippableRotatedPillarBlock(properties, () -> strippedWoodRef[0].get()),
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WOOD)
                .mapColor(barkColor)
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_wood"))));
        // Stripped variants take the plank color, not the bark color, since stripping exposes the
        // inner wood.
        DeferredBlock<RotatedPillarBlock> strippedLog = BLOCKS.registerBlock(
            "stripped_" + prefix + "_log",
            RotatedPillarBlock::new,
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_LOG)
                .mapColor(plankColor)
                .setId(ResourceKey.create(Registries.BLOCK, id("stripped_" + prefix + "_log"))));
        DeferredBlock<RotatedPillarBlock> strippedWood = BLOCKS.registerBlock(
            "stripped_" + prefix + "_wood",
            RotatedPillarBlock::new,
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_WOOD)
                .mapColor(plankColor)
                .setId(ResourceKey.create(Registries.BLOCK, id("stripped_" + prefix + "_wood"))));
        // These method references capture the holders, not block values, so nothing is resolved
        // until a log or wood block is stripped.
        strippedLogRef[0] = strippedLog::get;
        strippedWoodRef[0] = strippedWood::get;
        DeferredBlock<Block> planks = BLOCKS.registerBlock(prefix + "_planks",
            Block::new,
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)
                .mapColor(plankColor)
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_planks"))));
        DeferredBlock<SlabBlock> slab = BLOCKS.registerBlock(prefix + "_slab",
            SlabBlock::new,
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SLAB)
                .mapColor(plankColor)
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_slab"))));
        // The stairs factory reads planks.get() for its base state, so planks must stay registered
        // before stairs.
        DeferredBlock<StairBlock> stairs = BLOCKS.registerBlock(prefix + "_stairs",
            properties -> new StairBlock(planks.get().defaultBlockState(), properties),
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_STAIRS)
                .mapColor(plankColor)
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_stairs"))));
        DeferredBlock<FenceBlock> fence = BLOCKS.registerBlock(prefix + "_fence",
            FenceBlock::new,
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_FENCE)
                .mapColor(plankColor)
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_fence"))));
        // The gate uses the oak wood type, and the door, trapdoor, button and pressure plate use
        // the oak block set type, so they share oak sounds and behavior.
        DeferredBlock<FenceGateBlock> fenceGate = BLOCKS.registerBlock(prefix + "_fence_gate",
            properties -> new FenceGateBlock(WoodType.OAK, properties),
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_FENCE_GATE)
                .mapColor(plankColor)
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_fence_gate"))));
        // noOcclusion keeps blocks behind the door and trapdoor rendered through their gaps.
        DeferredBlock<DoorBlock> door = BLOCKS.registerBlock(prefix + "_door",
            properties -> new DoorBlock(BlockSetType.OAK, properties),
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_DOOR)
                .mapColor(plankColor)
                .noOcclusion()
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_door"))));
        DeferredBlock<TrapDoorBlock> trapDoor = BLOCKS.registerBlock(prefix + "_trapdoor",
            properties -> new TrapDoorBlock(BlockSetType.OAK, properties),
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_TRAPDOOR)
                .mapColor(plankColor)
                .noOcclusion()
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_trapdoor"))));
        // The button stays pressed for 30 ticks, which is 1.5 seconds at 20 ticks per second.
        DeferredBlock<ButtonBlock> button = BLOCKS.registerBlock(prefix + "_button",
            properties -> new ButtonBlock(BlockSetType.OAK, 30, properties),
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_BUTTON)
                .mapColor(plankColor)
                .noCollision()
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_button"))));
        DeferredBlock<PressurePlateBlock> pressurePlate = BLOCKS.registerBlock(prefix + "_pressure_plate",
            properties -> new PressurePlateBlock(BlockSetType.OAK, properties),
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PRESSURE_PLATE)
                .mapColor(plankColor)
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_pressure_plate"))));
        DeferredBlock<SlimeLeavesBlock> leaves = BLOCKS.registerBlock(prefix + "_leaves",
            SlimeLeavesBlock::new,
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES)
                .mapColor(leavesColor)
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_leaves"))));
        // The sapling grows into a tree through the grower passed in, which is the only per-family
        // difference apart from names and colors.
        DeferredBlock<SaplingBlock> sapling = BLOCKS.registerBlock(prefix + "_sapling",
            properties -> new SaplingBlock(grower, properties),
            properties -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING)
                .mapColor(leavesColor)
                .setId(ResourceKey.create(Registries.BLOCK, id(prefix + "_sapling"))));
        // Each item is registered under the same path as its block, and the arguments follow the
        // record's component order of block then item.
        return new WoodFamily(prefix, displayName,
            log, ITEMS.registerSimpleBlockItem(prefix + "_log", log),
            wood, ITEMS.registerSimpleBlockItem(prefix + "_wood", wood),
            strippedLog, ITEMS.registerSimpleBlockItem("stripped_" + prefix + "_log", strippedLog),
            strippedWood, ITEMS.registerSimpleBlockItem("stripped_" + prefix + "_wood", strippedWood),
            planks, ITEMS.registerSimpleBlockItem(prefix + "_planks", planks),
            slab, ITEMS.registerSimpleBlockItem(prefix + "_slab", slab),
            stairs, ITEMS.registerSimpleBlockItem(prefix + "_stairs", stairs),
            fence, ITEMS.registerSimpleBlockItem(prefix + "_fence", fence),
            fenceGate, ITEMS.registerSimpleBlockItem(prefix + "_fence_gate", fenceGate),
            door, ITEMS.registerSimpleBlockItem(prefix + "_door", door),
            trapDoor, ITEMS.registerSimpleBlockItem(prefix + "_trapdoor", trapDoor),
            button, ITEMS.registerSimpleBlockItem(prefix + "_button", button),
            pressurePlate, ITEMS.registerSimpleBlockItem(prefix + "_pressure_plate", pressurePlate),
            leaves, ITEMS.registerSimpleBlockItem(prefix + "_leaves", leaves),
            sapling, ITEMS.registerSimpleBlockItem(prefix + "_sapling", sapling));
    }

    /**
     * Builds an identifier in this mod's namespace; for example, id("slime_cow") gives
     * slime_dimensions:slime_cow.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Groups a flower's name, block holder and item holder as returned by registerFlower.
     */
    public record FlowerEntry(String name, DeferredBlock<FlowerBlock> block, DeferredItem<BlockItem> item) {
    }

    /**
     * Groups an ore's name, block holder and item holder; the block is typed as any Block
     * subclass, although registerOre always supplies a DropExperienceBlock.
     */
    public record OreEntry(
        String name,
        DeferredBlock<? extends Block> block,
        DeferredItem<BlockItem> item
    ) {
    }

    /**
     * Pairs every wood block holder with its block item holder in a fixed order; leaves accepts
     * any LeavesBlock subclass, and registerWoodFamily fills it with SlimeLeavesBlock.
     */
    public record WoodFamily(
        String prefix,
        String displayName,
        DeferredBlock<StrippableRotatedPillarBlock> log,
        DeferredItem<BlockItem> logItem,
        DeferredBlock<StrippableRotatedPillarBlock> wood,
        DeferredItem<BlockItem> woodItem,
        DeferredBlock<RotatedPillarBlock> strippedLog,
        DeferredItem<BlockItem> strippedLogItem,
        DeferredBlock<RotatedPillarBlock> strippedWood,
        DeferredItem<BlockItem> strippedWoodItem,
        DeferredBlock<Block> planks,
        DeferredItem<BlockItem> planksItem,
        DeferredBlock<SlabBlock> slab,
        DeferredItem<BlockItem> slabItem,
        DeferredBlock<StairBlock> stairs,
        DeferredItem<BlockItem> stairsItem,
        DeferredBlock<FenceBlock> fence,
        DeferredItem<BlockItem> fenceItem,
        DeferredBlock<FenceGateBlock> fenceGate,
        DeferredItem<BlockItem> fenceGateItem,
        DeferredBlock<DoorBlock> door,
        DeferredItem<BlockItem> doorItem,
        DeferredBlock<TrapDoorBlock> trapDoor,
        DeferredItem<BlockItem> trapDoorItem,
        DeferredBlock<ButtonBlock> button,
        DeferredItem<BlockItem> buttonItem,
        DeferredBlock<PressurePlateBlock> pressurePlate,
        DeferredItem<BlockItem> pressurePlateItem,
        DeferredBlock<? extends LeavesBlock> leaves,
        DeferredItem<BlockItem> leavesItem,
        DeferredBlock<SaplingBlock> sapling,
        DeferredItem<BlockItem> saplingItem
    ) {
        /**
         * Private, yet callable from the creative tab lambda because the record is nested in this
         * class. Its accept order sets the order of a family's 15 items within the tab, and each
         * get() must run after item registration.
         */
        private void appendCreativeItems(CreativeModeTab.Output output) {
            output.accept(logItem.get());
            output.accept(woodItem.get());
            output.accept(strippedLogItem.get());
            output.accept(strippedWoodItem.get());
            output.accept(planksItem.get());
            output.accept(slabItem.get());
            output.accept(stairsItem.get());
            output.accept(fenceItem.get());
            output.accept(fenceGateItem.get());
            output.accept(doorItem.get());
            output.accept(trapDoorItem.get());
            output.accept(buttonItem.get());
            output.accept(pressurePlateItem.get());
            output.accept(leavesItem.get());
            output.accept(saplingItem.get());
        }
    }
}
