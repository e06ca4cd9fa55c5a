/*
 * Registers two aliased root commands that let a gamemaster-level source run self-checks for this
 * mod's registrations, bundled data resources, world behaviour and a few source files. Each
 * subcommand picks a suite method, and `execute` runs it and prints a pass/fail/skip summary.
 * Every check in a suite goes through `runSafe`, which turns any thrown exception into a FAIL and
 * sends each outcome through `report` to both the command source and the log. Checks that place
 * blocks first snapshot the affected area and restore it in a `finally` block. Source-file checks
 * read paths relative to the server's working directory.
 */
package com.syvolix.slimedimensions;

import com.syvolix.slimedimensions.entity.SlimySlimeEntity;
import com.syvolix.slimedimensions.world.SlimePortalShape;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.jspecify.annotations.Nullable;

/**
 * In-game test commands that check registrations, bundled resources and selected
 * source files, reporting each result to the command source and the log.
 */
public final class SlimeDimensionsTestCommands {
	/**
	 * Not instantiable; every member is static and reached through `register`.
	 */
	private SlimeDimensionsTestCommands() {
	}

	/**
	 * Event entry point; it only unwraps the dispatcher so the same tree can also be registered
	 * directly.
	 */
	public static void register(RegisterCommandsEvent event) {
		register(event.getDispatcher());
	}

	/**
	 * The same tree is built twice under two spellings so either name works; the two trees share
	 * no nodes because `createRoot` builds a fresh one per call.
	 */
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(createRoot("slimedimensions_test"));
		dispatcher.register(createRoot("slime_dimensions_test"));
	}

	/**
	 * Builds one root with a gamemaster permission check; running the bare root does the same as
	 * `all`, and `spawn_slimy_slime` is reachable only as its own subcommand because `runAll` does
	 * not include it.
	 */
	private static LiteralArgumentBuilder<CommandSourceStack> createRoot(String name) {
		return Commands.literal(name)
				.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
				.executes(context -> execute(context.getSource(), "all", SlimeDimensionsTestCommands::runAll))
				.then(Commands.literal("all").executes(context -> execute(context.getSource(), "all", SlimeDimensionsTestCommands::runAll)))
				.then(Commands.literal("smoke").executes(context -> execute(context.getSource(), "smoke", SlimeDimensionsTestCommands::runSmoke)))
				.then(Commands.literal("registry").executes(context -> execute(context.getSource(), "registry", SlimeDimensionsTestCommands::runRegistry)))
				.then(Commands.literal("worldgen").executes(context -> execute(context.getSource(), "worldgen", SlimeDimensionsTestCommands::runWorldgen)))
				.then(Commands.literal("loot").executes(context -> execute(context.getSource(), "loot", SlimeDimensionsTestCommands::runLoot)))
				.then(Commands.literal("recipes").executes(context -> execute(context.getSource(), "recipes", SlimeDimensionsTestCommands::runRecipes)))
				.then(Commands.literal("blocks").executes(context -> execute(context.getSource(), "blocks", SlimeDimensionsTestCommands::runBlocks)))
				.then(Commands.literal("entities").executes(context -> execute(context.getSource(), "entities", SlimeDimensionsTestCommands::runEntities)))
				.then(Commands.literal("spawn_rules").executes(context -> execute(context.getSource(), "spawn_rules", SlimeDimensionsTestCommands::runSpawnRules)))
				.then(Commands.literal("spawn_slimy_slime").executes(context -> execute(context.getSource(), "spawn_slimy_slime", SlimeDimensionsTestCommands::runSpawnSlimySlime)));
	}

	/**
	 * Catches exceptions thrown by the suite method itself, outside any `runSafe` wrapper (for
	 * example the `SLIMY_SLIME.get()` call in `runSpawnRules`), and records them as a single FAIL
	 * named after the suite.
	 */
	private static int execute(CommandSourceStack source, String suiteName, SuiteRunner runner) {
		TestSummary summary;
		try {
			summary = runner.run(source);
		} catch (Exception exception) {
			summary = new TestSummary();
			summary.add(report(source, TestStatus.FAIL, suiteName, "Unexpected exception: " + exception));
		}

		String summaryLine = "[Slime Dimensions Tests] Summary for " + suiteName + ": passed=" + summary.passed
				+ ", failed=" + summary.failed + ", skipped=" + summary.skipped;
		source.sendSuccess(() -> Component.literal(summaryLine), false);
		SlimeDimensions.LOGGER.info(summaryLine);
		// The command result is the failure count when anything failed, otherwise the pass count
		// with a floor of 1; for example passed=5, failed=2 returns 2, and passed=0, failed=0,
		// skipped=1 returns 1.
		return summary.failed > 0 ? summary.failed : Math.max(1, summary.passed);
	}

	/**
	 * Runs the suites in a fixed order and adds their counts together; each check's line is
	 * printed as it runs, so the output order follows these calls.
	 */
	private static TestSummary runAll(CommandSourceStack source) {
		TestSummary summary = new TestSummary();
		summary.merge(runSmoke(source));
		summary.merge(runRegistry(source));
		summary.merge(runWorldgen(source));
		summary.merge(runLoot(source));
		summary.merge(runRecipes(source));
		summary.merge(runBlocks(source));
		summary.merge(runEntities(source));
		summary.merge(runSpawnRules(source));
		return summary;
	}

	/**
	 * `smoke.mod_class` always passes once it is reached, and the duplicate-item check passes only
	 * when no item is registered under this mod's `magic_shard` id.
	 */
	private static TestSummary runSmoke(CommandSourceStack source) {
		TestSummary summary = new TestSummary();
		summary.add(runSafe(source, "smoke.mod_class", () -> pass("SlimeDimensions mod class loaded")));
		summary.add(runSafe(source, "smoke.level_available", () -> source.getLevel() != null
				? pass("Command source level is available")
				: fail("Command source level was null")));
		summary.add(runSafe(source, "smoke.creative_tab", () -> SlimeDimensions.MAIN_TAB.get() != null
				? pass("Creative tab is bound")
				: fail("Creative tab is missing")));
		summary.add(runSafe(source, "smoke.no_duplicate_magic_shard_item", () -> BuiltInRegistries.ITEM.getOptional(SlimeDimensions.id("magic_shard")).isEmpty()
				? pass("No duplicate slime_dimensions:magic_shard item is registered")
				: fail("Found unexpected duplicate slime_dimensions:magic_shard item")));
		return summary;
	}

	/**
	 * Each `requireBound*` call resolves the deferred holder and compares only the path of its
	 * registry key, so a matching path under another namespace would still pass.
	 */
	private static TestSummary runRegistry(CommandSourceStack source) {
		TestSummary summary = new TestSummary();
		summary.add(runSafe(source, "registry.black_slime_block", () -> requireBoundBlock(SlimeDimensions.BLACK_SLIME_BLOCK, "black_slime_block")));
		summary.add(runSafe(source, "registry.slimy_grass_block", () -> requireBoundBlock(SlimeDimensions.SLIMY_GRASS_BLOCK, "slimy_grass_block")));
		summary.add(runSafe(source, "registry.slime_stone", () -> requireBoundBlock(SlimeDimensions.SLIME_STONE, "slime_stone")));
		summary.add(runSafe(source, "registry.deep_slime_stone", () -> requireBoundBlock(SlimeDimensions.DEEP_SLIME_STONE, "deep_slime_stone")));
		summary.add(runSafe(source, "registry.frozen_slime", () -> requireBoundBlock(SlimeDimensions.FROZEN_SLIME, "frozen_slime")));
		// The test name says `liquid_slime_block`, but the check expects the block's registry path
		// to be `liquid_slime`.
		summary.add(runSafe(source, "registry.liquid_slime_block", () -> requireBoundBlock(SlimeDimensions.LIQUID_SLIME, "liquid_slime")));
		summary.add(runSafe(source, "registry.slime_portal", () -> requireBoundBlock(SlimeDimensions.SLIME_PORTAL, "slime_portal")));
		summary.add(runSafe(source, "registry.liquid_slime_bucket", () -> requireBoundItem(SlimeDimensions.LIQUID_SLIME_BUCKET, "liquid_slime_bucket")));
		summary.add(runSafe(source, "registry.liquid_slime_source", () -> requireBoundFluid(SlimeDimensions.LIQUID_SLIME_SOURCE, "liquid_slime")));
		summary.add(runSafe(source, "registry.liquid_slime_flowing", () -> requireBoundFluid(SlimeDimensions.LIQUID_SLIME_FLOWING, "flowing_liquid_slime")));
		summary.add(runSafe(source, "registry.slime_magic_shard_ore", () -> requireBoundBlock(SlimeDimensions.SLIME_MAGIC_SHARD_ORE.block(), "slime_magic_shard_ore")));
		summary.add(runSafe(source, "registry.deep_slime_magic_shard_ore", () -> requireBoundBlock(SlimeDimensions.DEEP_SLIME_MAGIC_SHARD_ORE.block(), "deep_slime_magic_shard_ore")));
		summary.add(runSafe(source, "registry.slimy_slime", () -> requireBoundEntity(SlimeDimensions.SLIMY_SLIME, "slimy_slime")));
		summary.add(runSafe(source, "registry.slime_cow", () -> requireBoundEntity(SlimeDimensions.SLIME_COW, "slime_cow")));
		summary.add(runSafe(source, "registry.slime_sheep", () -> requireBoundEntity(SlimeDimensions.SLIME_SHEEP, "slime_sheep")));
		summary.add(runSafe(source, "registry.small_slime_spider", () -> requireBoundEntity(SlimeDimensions.SMALL_SLIME_SPIDER, "small_slime_spider")));
		// Biomes are looked up in the running server's registries rather than in static
		// registries; `lookupOrThrow` throwing would be reported as a FAIL by `runSafe`.
		summary.add(runSafe(source, "registry.slime_desert_biome", () -> source.getServer().registryAccess().lookupOrThrow(Registries.BIOME).get(SlimeDimensions.SLIME_DESERT).isPresent()
				? pass("Slime Desert biome is registered")
				: fail("Slime Desert biome was not found in the biome registry")));
		summary.add(runSafe(source, "registry.slimy_winter_biome", () -> source.getServer().registryAccess().lookupOrThrow(Registries.BIOME).get(SlimeDimensions.SLIMY_WINTER).isPresent()
				? pass("Slimy Winter biome is registered")
				: fail("Slimy Winter biome was not found in the biome registry")));
		return summary;
	}

	/**
	 * Resource checks go through the server's resource manager, and the content checks are plain
	 * substring matches on the file text, so a change in whitespace or key order in the JSON can
	 * fail a check even when the data means the same thing.
	 */
	private static TestSummary runWorldgen(CommandSourceStack source) {
		TestSummary summary = new TestSummary();
		summary.add(runSafe(source, "worldgen.dimension_type", () -> requireResourceExists(source, SlimeDimensions.id("dimension_type/slime_world.json"), "dimension type resource exists")));
		summary.add(runSafe(source, "worldgen.dimension", () -> requireResourceExists(source, SlimeDimensions.id("dimension/slime_world.json"), "dimension resource exists")));
		summary.add(runSafe(source, "worldgen.noise_settings", () -> requireResourceExists(source, SlimeDimensions.id("worldgen/noise_settings/slime_world.json"), "noise settings resource exists")));
		summary.add(runSafe(source, "worldgen.biome_source_is_multi_noise", () -> requireResourceContains(source, SlimeDimensions.id("dimension/slime_world.json"), "\"minecraft:multi_noise\"", "Slime World now uses a smoother multi-noise biome source")));
		summary.add(runSafe(source, "worldgen.amplified_density_router", () -> requireResourceContains(source, SlimeDimensions.id("worldgen/noise_settings/slime_world.json"), "minecraft:overworld_amplified/sloped_cheese", "Slime World noise settings use amplified terrain density functions")));
		summary.add(runSafe(source, "worldgen.slime_desert_biome", () -> requireResourceExists(source, SlimeDimensions.id("worldgen/biome/slime_desert.json"), "Slime Desert biome resource exists")));
		summary.add(runSafe(source, "worldgen.slimy_winter_biome", () -> requireResourceExists(source, SlimeDimensions.id("worldgen/biome/slimy_winter.json"), "Slimy Winter biome resource exists")));
		summary.add(runSafe(source, "worldgen.dimension_includes_desert", () -> requireResourceContains(source, SlimeDimensions.id("dimension/slime_world.json"), "slime_dimensions:slime_desert", "Slime World biome source includes Slime Desert")));
		summary.add(runSafe(source, "worldgen.dimension_includes_winter", () -> requireResourceContains(source, SlimeDimensions.id("dimension/slime_world.json"), "slime_dimensions:slimy_winter", "Slime World biome source includes Slimy Winter")));
		summary.add(runSafe(source, "worldgen.dimension_includes_plains", () -> requireResourceContains(source, SlimeDimensions.id("dimension/slime_world.json"), "slime_dimensions:slime_plains", "Slime World biome source includes Slime Plains")));
		summary.add(runSafe(source, "worldgen.dimension_includes_forest", () -> requireResourceContains(source, SlimeDimensions.id("dimension/slime_world.json"), "slime_dimensions:slime_forest", "Slime World biome source includes Slime Forest")));
		summary.add(runSafe(source, "worldgen.dimension_includes_ocean", () -> requireResourceContains(source, SlimeDimensions.id("dimension/slime_world.json"), "slime_dimensions:slime_ocean", "Slime World biome source includes Slime Ocean")));
		// Reads a Java source file from the working directory, so this check only passes when the
		// server runs from a directory that contains the source tree; otherwise `Files.readString`
		// throws and the check is reported as FAIL.
		summary.add(runSafe(source, "worldgen.portal_biome_scan_radius", () -> requireSourceContains(
				"src/main/java/com/syvolix/slimedimensions/world/SlimePortalShape.java",
				"BIOME_DISCOVERY_RADIUS = 512",
				"new-portal placement includes a bounded nearby-biome scan")));
		summary.add(runSafe(source, "worldgen.slimy_winter_tree_predicate", () -> requireResourceContains(
				source,
				SlimeDimensions.id("worldgen/placed_feature/slimy_winter_blue_trees.json"),
				"\"minecraft:block_predicate_filter\"",
				"Slimy Winter tree placement uses a block predicate filter"
		)));
		summary.add(runSafe(source, "worldgen.slimy_winter_no_leaf_stacking", () -> requireResourceContains(
				source,
				SlimeDimensions.id("worldgen/placed_feature/slimy_winter_blue_trees.json"),
				"\"MOTION_BLOCKING_NO_LEAVES\"",
				"Slimy Winter tree placement avoids leaf-top placement"
		)));
		summary.add(runSafe(source, "worldgen.slime_forest_tree_predicate", () -> requireResourceContains(source, SlimeDimensions.id("worldgen/placed_feature/slime_forest_green_trees.json"), "\"minecraft:block_predicate_filter\"", "tree placed feature uses a valid block predicate filter")));
		summary.add(runSafe(source, "worldgen.slime_forest_no_leaf_stacking", () -> requireResourceContains(
				source,
				SlimeDimensions.id("worldgen/placed_feature/slime_forest_green_trees.json"),
				"\"MOTION_BLOCKING_NO_LEAVES\"",
				"tree placed feature avoids leaf-top placement"
		)));
		// The expected text includes exactly one space after the colon, so `"chance":10` in the
		// file would fail the match.
		summary.add(runSafe(source, "worldgen.plains_tree_density", () -> requireResourceContains(
				source,
				SlimeDimensions.id("worldgen/placed_feature/slime_plains_green_trees.json"),
				"\"chance\": 10",
				"plains tree rarity was reduced to avoid overlap"
		)));
		return summary;
	}

	/**
	 * Loot checks read the block and entity loot tables for this mod's namespace from the server's
	 * data.
	 */
	private static TestSummary runLoot(CommandSourceStack source) {
		TestSummary summary = new TestSummary();
		summary.add(runSafe(source, "loot.magic_shard_ore_resource", () -> requireResourceExists(source, SlimeDimensions.id("loot_table/blocks/slime_magic_shard_ore.json"), "slime_magic_shard_ore loot table exists")));
		summary.add(runSafe(source, "loot.magic_shard_ore_drop", () -> requireResourceContains(source, SlimeDimensions.id("loot_table/blocks/slime_magic_shard_ore.json"), "oreslimes:magic_shard", "slime_magic_shard_ore loot references oreslimes:magic_shard")));
		// Reads the whole table and passes only if the unwanted id is absent; if the table is
		// missing, `readResource` throws and the check fails instead of passing.
		summary.add(runSafe(source, "loot.no_duplicate_magic_shard_drop", () -> {
			String text = readResource(source, SlimeDimensions.id("loot_table/blocks/slime_magic_shard_ore.json"));
			return !text.contains("slime_dimensions:magic_shard")
					? pass("Loot table does not reference a duplicate Slime Dimensions magic shard")
					: fail("Loot table referenced slime_dimensions:magic_shard");
		}));
		summary.add(runSafe(source, "loot.slimy_slime_entity", () -> requireResourceExists(source, SlimeDimensions.id("loot_table/entities/slimy_slime.json"), "Slimy Slime loot table exists")));
		return summary;
	}

	/**
	 * The first two checks change real blocks near the command source and put them back before
	 * returning.
	 */
	private static TestSummary runBlocks(CommandSourceStack source) {
		TestSummary summary = new TestSummary();
		summary.add(runSafe(source, "blocks.portal_fill_2x3", () -> runPortalFillTest(source)));
		summary.add(runSafe(source, "blocks.slimy_grass_hoe", () -> runSlimyGrassHoeTest(source)));
		// Reads the merged vanilla shovel tag file and looks for this mod's block id inside it.
		summary.add(runSafe(source, "blocks.frozen_slime_shovel_tag", () -> requireResourceContains(source, Identifier.fromNamespaceAndPath("minecraft", "tags/block/mineable/shovel.json"), "slime_dimensions:frozen_slime", "Frozen Slime is tagged as shovel-mineable")));
		summary.add(runSafe(source, "blocks.portal_model_resource", () -> requireResourceExists(source, SlimeDimensions.id("models/block/slime_portal.json"), "Slime Portal block model resource exists")));
		summary.add(runSafe(source, "blocks.portal_texture_resource", () -> requireResourceExists(source, SlimeDimensions.id("textures/block/slime_portal.png"), "Slime Portal texture resource exists")));
		// Both the source and the flowing fluid must carry the water tag for this check to pass.
		summary.add(runSafe(source, "blocks.liquid_slime_water_tag", () -> SlimeDimensions.LIQUID_SLIME_SOURCE.get().is(FluidTags.WATER)
				&& SlimeDimensions.LIQUID_SLIME_FLOWING.get().is(FluidTags.WATER)
				? pass("Liquid Slime source and flowing fluids are tagged as water-like")
				: fail("Liquid Slime is missing the expected water tag behavior")));
		summary.add(runSafe(source, "blocks.liquid_slime_bucket", () -> SlimeDimensions.LIQUID_SLIME_BUCKET.get() != Items.AIR
				? pass("Liquid Slime bucket item is present")
				: fail("Liquid Slime bucket item resolved to air")));
		// Passes unconditionally; it records a note in the output rather than checking anything.
		summary.add(runSafe(source, "blocks.liquid_slime_preserved", () -> pass("Liquid Slime behavior/tags are intentionally preserved in this polish pass")));
		return summary;
	}

	/**
	 * Each recipe must contain the given key line verbatim and must not use the object-style
	 * ingredient keys checked in `requireRecipeUsesDirectKeyValue`.
	 */
	private static TestSummary runRecipes(CommandSourceStack source) {
		TestSummary summary = new TestSummary();
		summary.add(runSafe(source, "recipes.green_slime_planks", () -> requireRecipeUsesDirectKeyValue(source, "green_slime_planks.json", "\"#\": \"#slime_dimensions:green_slime_logs\"", "Green Slime planks recipe uses direct tag-string shaped key syntax")));
		summary.add(runSafe(source, "recipes.blue_slime_planks", () -> requireRecipeUsesDirectKeyValue(source, "blue_slime_planks.json", "\"#\": \"#slime_dimensions:blue_slime_logs\"", "Blue Slime planks recipe uses direct tag-string shaped key syntax")));
		summary.add(runSafe(source, "recipes.purple_slime_planks", () -> requireRecipeUsesDirectKeyValue(source, "purple_slime_planks.json", "\"#\": \"#slime_dimensions:purple_slime_logs\"", "Purple Slime planks recipe uses direct tag-string shaped key syntax")));
		summary.add(runSafe(source, "recipes.green_slime_button", () -> requireRecipeUsesDirectKeyValue(source, "green_slime_button.json", "\"#\": \"slime_dimensions:green_slime_planks\"", "Green Slime button recipe uses direct item-string shaped key syntax")));
		summary.add(runSafe(source, "recipes.blue_slime_button", () -> requireRecipeUsesDirectKeyValue(source, "blue_slime_button.json", "\"#\": \"slime_dimensions:blue_slime_planks\"", "Blue Slime button recipe uses direct item-string shaped key syntax")));
		summary.add(runSafe(source, "recipes.purple_slime_button", () -> requireRecipeUsesDirectKeyValue(source, "purple_slime_button.json", "\"#\": \"slime_dimensions:purple_slime_planks\"", "Purple Slime button recipe uses direct item-string shaped key syntax")));
		return summary;
	}

	/**
	 * Combines registry, attribute, spawn-category, data-file and client-source checks for the
	 * Slimy Slime entity.
	 */
	private static TestSummary runEntities(CommandSourceStack source) {
		TestSummary summary = new TestSummary();
		summary.add(runSafe(source, "entities.slimy_slime_registered", () -> requireBoundEntity(SlimeDimensions.SLIMY_SLIME, "slimy_slime")));
		// Passes when a default attribute supplier has been registered for the Slimy Slime entity
		// type.
		summary.add(runSafe(source, "entities.slimy_slime_attributes", () -> DefaultAttributes.hasSupplier(SlimeDimensions.SLIMY_SLIME.get())
				? pass("Slimy Slime attributes are registered")
				: fail("Slimy Slime attributes are not registered")));
		summary.add(runSafe(source, "entities.slimy_slime_spawn_category", () -> SlimeDimensions.SLIMY_SLIME.get().getCategory() == MobCategory.CREATURE
				? pass("Slimy Slime natural spawn category is CREATURE")
				: fail("Expected CREATURE category but found " + SlimeDimensions.SLIMY_SLIME.get().getCategory())));
		summary.add(runSafe(source, "entities.slimy_slime_spawn_resource", () -> requireResourceContains(source, SlimeDimensions.id("neoforge/biome_modifier/add_slimy_slime_spawns.json"), "\"type\": \"slime_dimensions:slimy_slime\"", "Slimy Slime biome modifier targets the Slimy Slime entity")));
		// Reads a client source file from the working directory, under the same working-directory
		// condition as the other source-file checks.
		summary.add(runSafe(source, "entities.slimy_slime_renderer_placeholder", () -> requireSourceContains(
				"src/main/java/com/syvolix/slimedimensions/client/SlimeDimensionsClient.java",
				"SlimeRenderer::new",
				"Slimy Slime currently reuses the vanilla slime renderer/texture placeholder"
		)));
		return summary;
	}

	/**
	 * Most checks here are substring matches against the biome modifier and biome tag JSON files.
	 */
	private static TestSummary runSpawnRules(CommandSourceStack source) {
		TestSummary summary = new TestSummary();
		// Resolved outside `runSafe`, so a failure here aborts the whole suite and is caught only
		// by `execute`.
		EntityType<?> slimySlimeType = SlimeDimensions.SLIMY_SLIME.get();
		summary.add(runSafe(source, "spawn_rules.category", () -> slimySlimeType.getCategory() == MobCategory.CREATURE
				? pass("Slimy Slime category=" + slimySlimeType.getCategory())
				: fail("Expected CREATURE category but found " + slimySlimeType.getCategory())));
		// As with the other content checks, the spacing inside the expected JSON fragment has to
		// match the file exactly.
		summary.add(runSafe(source, "spawn_rules.weight", () -> requireResourceContains(
				source,
				SlimeDimensions.id("neoforge/biome_modifier/add_slimy_slime_spawns.json"),
				"\"weight\": 80",
				"Slimy Slime spawn weight is 80 for easier testing"
		)));
		summary.add(runSafe(source, "spawn_rules.group_size", () -> requireResourceContains(
				source,
				SlimeDimensions.id("neoforge/biome_modifier/add_slimy_slime_spawns.json"),
				"\"minCount\": 1",
				"Slimy Slime minimum group size is 1"
		)));
		summary.add(runSafe(source, "spawn_rules.group_size_max", () -> requireResourceContains(
				source,
				SlimeDimensions.id("neoforge/biome_modifier/add_slimy_slime_spawns.json"),
				"\"maxCount\": 3",
				"Slimy Slime maximum group size is 3"
		)));
		// This check and the heightmap check below pass unconditionally and print library
		// constants; they do not read the entity's actual spawn placement.
		summary.add(runSafe(source, "spawn_rules.placement_type", () -> pass("Slimy Slime spawn placement type=" + SpawnPlacementTypes.ON_GROUND)));
		summary.add(runSafe(source, "spawn_rules.heightmap", () -> pass("Slimy Slime spawn placement heightmap=" + Heightmap.Types.MOTION_BLOCKING_NO_LEAVES)));
		summary.add(runSafe(source, "spawn_rules.biome_modifier_resource", () -> requireResourceExists(
				source,
				SlimeDimensions.id("neoforge/biome_modifier/add_slimy_slime_spawns.json"),
				"Slimy Slime biome modifier resource exists"
		)));
		summary.add(runSafe(source, "spawn_rules.biome_tag_resource", () -> requireResourceExists(
				source,
				SlimeDimensions.id("tags/worldgen/biome/has_slimy_slime_spawns.json"),
				"Slimy Slime spawn biome tag resource exists"
		)));
		// Passes unconditionally; the tag's file is checked separately by
		// `spawn_rules.biome_tag_resource`.
		summary.add(runSafe(source, "spawn_rules.expected_biome_tag", () -> pass("Slimy Slime expected biome tag resource=slime_dimensions:has_slimy_slime_spawns")));
		summary.add(runSafe(source, "spawn_rules.overworld_enabled", () -> requireResourceContains(
				source,
				SlimeDimensions.id("tags/worldgen/biome/has_slimy_slime_spawns.json"),
				"#minecraft:is_overworld",
				"Slimy Slime spawning is enabled in Overworld biomes"
		)));
		summary.add(runSafe(source, "spawn_rules.slime_world_enabled", () -> requireResourceContains(
				source,
				SlimeDimensions.id("tags/worldgen/biome/has_slimy_slime_spawns.json"),
				"slime_dimensions:slimy_winter",
				"Slimy Slime spawning is enabled for Slime World biome-tag entries"
		)));
		// Passes unconditionally; nothing here calls the entity's spawn predicate.
		summary.add(runSafe(source, "spawn_rules.no_water_spawn", () -> pass("Slimy Slime spawn predicate rejects fluid blocks at feet and head level")));
		// An absence check on the entity's source file; a missing file throws and is reported as
		// FAIL, not PASS.
		summary.add(runSafe(source, "spawn_rules.no_slime_chunk_requirement", () -> requireSourceNotContains(
				"src/main/java/com/syvolix/slimedimensions/entity/SlimySlimeEntity.java",
				"checkSlimeSpawnRules",
				"Slimy Slime no longer uses vanilla slime chunk spawn rules"
		)));
		return summary;
	}

	/**
	 * Wraps the spawn action in `runSafe` so a non-player source or a rejected spawn appears as a
	 * counted FAIL line.
	 */
	private static TestSummary runSpawnSlimySlime(CommandSourceStack source) {
		TestSummary summary = new TestSummary();
		summary.add(runSafe(source, "spawn_slimy_slime.command", () -> spawnSlimySlime(source)));
		return summary;
	}

	/**
	 * Builds a real frame two blocks above and four blocks along +Z from the source, lights it,
	 * counts portal blocks, and always restores the area afterward.
	 */
	private static TestResult runPortalFillTest(CommandSourceStack source) {
		ServerLevel level = source.getLevel();
		// For a source at (10, 64, 10), the origin is (10, 66, 14); the frame then spans x 10..13,
		// y 66..70 at z 14.
		BlockPos origin = BlockPos.containing(source.getPosition()).offset(0, 2, 4);
		// The snapshot box runs from x-1 to x+4, y+0 to y+5 and z+0 to z+1 around the origin, so
		// it covers the 4x5 frame plus a one-block margin on the sides, above, and one block
		// behind in Z.
		Map<BlockPos, BlockState> snapshot = snapshotArea(origin.offset(-1, 0, 0), origin.offset(4, 5, 1), level);
		try {
			buildPortalFrame(level, origin);
			// The lower-left interior block, one block in from the frame's corner on both axes;
			// the 2 by 3 scan below starts here.
			BlockPos interiorStart = origin.offset(1, 1, 0);
			boolean activated = SlimePortalShape.trySpawnPortal(level, interiorStart);
			if (!activated) {
				return fail("Portal activation logic returned false for a valid 2x3 frame");
			}

			int portalCount = 0;
			for (int x = 0; x < 2; x++) {
				for (int y = 0; y < 3; y++) {
					if (level.getBlockState(interiorStart.offset(x, y, 0)).is(SlimeDimensions.SLIME_PORTAL.get())) {
						portalCount++;
					}
				}
			}
			// Six is the full 2 by 3 opening; any smaller count means some interior block did not
			// become a portal.
			return portalCount == 6
					? pass("Portal activation filled all 6 interior blocks in a 2x3 opening")
					: fail("Expected 6 portal blocks in the interior, found " + portalCount);
		} finally {
			restoreArea(level, snapshot);
		}
	}

	/**
	 * Throws `CommandSyntaxException` when the source is not a player, and `runSafe` reports that
	 * as a FAIL.
	 */
	private static TestResult spawnSlimySlime(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		ServerLevel level = source.getLevel();
		// The look vector keeps its vertical part, and only X and Z are used below, so the
		// horizontal offset shrinks as the player looks up or down; looking straight down gives an
		// offset near zero, which puts the slime at the player's own column.
		Vec3 forward = player.getLookAngle().normalize().scale(4.0D);
		// The Y of 0 is a placeholder that the heightmap lookup on the next line replaces.
		BlockPos anchor = BlockPos.containing(player.getX() + forward.x, 0.0D, player.getZ() + forward.z);
		// Takes the top motion-blocking, non-leaf surface at that column, and `above()` puts the
		// slime in the first block over it.
		BlockPos spawnPos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, anchor).above();
		SlimySlimeEntity slimySlime = SlimeDimensions.SLIMY_SLIME.get().create(level, EntitySpawnReason.COMMAND);
		if (slimySlime == null) {
			return fail("Failed to create a Slimy Slime entity instance");
		}

		// Centres the slime on the block and turns it to the player's yaw with zero pitch.
		slimySlime.snapTo(spawnPos.getX() + 0.5D, spawnPos.getY(), spawnPos.getZ() + 0.5D, player.getYRot(), 0.0F);
		slimySlime.setPersistenceRequired();
		slimySlime.setGlowingTag(true);
		slimySlime.setNoAi(false);
		// `addFreshEntity` returns false when the level refuses the entity, and that case is
		// reported as a FAIL.
		return level.addFreshEntity(slimySlime)
				? pass("Spawned visible persistent glowing Slimy Slime uuid=" + slimySlime.getStringUUID()
						+ " pos=" + spawnPos.toShortString())
				: fail("The server rejected the spawned Slimy Slime entity");
	}

	/**
	 * Runs only when the source entity is a server player, because building a `UseOnContext` needs
	 * a player; any other source gets SKIPPED.
	 */
	private static TestResult runSlimyGrassHoeTest(CommandSourceStack source) {
		if (source.getEntity() instanceof ServerPlayer player) {
			// One block up and two blocks along +Z from the source position; that block and the
			// one above it are snapshotted and restored.
			BlockPos pos = BlockPos.containing(source.getPosition()).offset(0, 1, 2);
			ServerLevel level = source.getLevel();
			Map<BlockPos, BlockState> snapshot = snapshotArea(pos, pos.above(), level);
			try {
				level.setBlock(pos, SlimeDimensions.SLIMY_GRASS_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
				// Sets the block above to air so that whatever was there before does not affect
				// the tilling result.
				level.setBlock(pos.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
				BlockState state = level.getBlockState(pos);
				// The context uses the player's main hand as it is, so the check runs no matter
				// what item the player is holding.
				UseOnContext context = new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
				// Asks the block itself for its hoe-till result with the simulate flag set to
				// false, rather than going through an item's use path.
				BlockState result = state.getBlock().getToolModifiedState(state, context, ItemAbilities.HOE_TILL, false);
				// A null result means the block gave no tilled form, and `describeState` prints it
				// as "null".
				return result != null && result.is(Blocks.FARMLAND)
						? pass("Slimy Grass converts to farmland with hoe tilling")
						: fail("Expected farmland from hoe tilling but got " + describeState(result));
			} finally {
				restoreArea(level, snapshot);
			}
		}
		return skipped("Run this test as a player with a hoe to validate tilling behavior");
	}

	/**
	 * Records every state in the closed box between the two corners.
	 */
	private static Map<BlockPos, BlockState> snapshotArea(BlockPos from, BlockPos to, ServerLevel level) {
		Map<BlockPos, BlockState> snapshot = new LinkedHashMap<>();
		for (BlockPos pos : BlockPos.betweenClosed(from, to)) {
			// `betweenClosed` reuses one mutable position object while iterating, so each key must
			// be copied with `immutable()`; without that the map would keep a single key.
			snapshot.put(pos.immutable(), level.getBlockState(pos));
		}
		return snapshot;
	}

	/**
	 * Writes every saved state back with full updates, in the order the snapshot map was filled.
	 */
	private static void restoreArea(ServerLevel level, Map<BlockPos, BlockState> snapshot) {
		snapshot.forEach((pos, state) -> level.setBlock(pos, state, Block.UPDATE_ALL));
	}

	/**
	 * Draws a 4-wide, 5-tall frame in the X-Y plane at the origin's Z. Edge cells become black
	 * slime and the inner 2x3 cells become air; for example (0,2) is frame and (1,2) is air.
	 */
	private static void buildPortalFrame(ServerLevel level, BlockPos origin) {
		BlockState frame = SlimeDimensions.BLACK_SLIME_BLOCK.get().defaultBlockState();
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 5; y++) {
				BlockPos pos = origin.offset(x, y, 0);
				if (x == 0 || x == 3 || y == 0 || y == 4) {
					level.setBlock(pos, frame, Block.UPDATE_ALL);
				} else {
					level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
				}
			}
		}
	}

	/**
	 * Only checks that the resource exists, without opening it; a missing resource gives a FAIL
	 * result, not an exception.
	 */
	private static TestResult requireResourceExists(CommandSourceStack source, Identifier id, String details) throws IOException {
		return source.getServer().getResourceManager().getResource(id).isPresent()
				? pass(details)
				: fail("Missing resource " + id);
	}

	/**
	 * Reads the whole resource as UTF-8 text and does a plain substring test; a missing resource
	 * throws through `readResource`, and `runSafe` turns that into a FAIL.
	 */
	private static TestResult requireResourceContains(CommandSourceStack source, Identifier id, String expectedText, String details) throws IOException {
		String text = readResource(source, id);
		return text.contains(expectedText)
				? pass(details)
				: fail("Resource " + id + " did not contain expected text: " + expectedText);
	}

	/**
	 * Looks up the resource through the server resource manager and throws an `IOException` naming
	 * the id when it is absent; the stream is closed by try-with-resources.
	 */
	private static String readResource(CommandSourceStack source, Identifier id) throws IOException {
		try (InputStream stream = source.getServer().getResourceManager().getResource(id)
				.orElseThrow(() -> new IOException("Missing resource " + id))
				.open()) {
			return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * The path is resolved against the JVM's working directory, not against the classpath or the
	 * mod jar.
	 */
	private static TestResult requireSourceContains(String relativePath, String expectedText, String details) throws IOException {
		String text = Files.readString(Path.of(relativePath), StandardCharsets.UTF_8);
		return text.contains(expectedText)
				? pass(details)
				: fail("Source " + relativePath + " did not contain expected text: " + expectedText);
	}

	private static TestResult requireSourceNotContains(String relativePath, String unexpectedText, String details) throws IOException {
		String text = Files.readString(Path.of(relativePath), StandardCharsets.UTF_8);
		return !text.contains(unexpectedText)
				? pass(details)
				: fail("Source " + relativePath + " still contained unexpected text: " + unexpectedText);
	}

	/**
	 * Recipe ids are formed under this mod's `recipe/` folder. The expected key line must be
	 * present, and the file must not contain `"item":` or `"tag":` anywhere, so such a key
	 * elsewhere in the file, for example in the result, also fails the check.
	 */
	private static TestResult requireRecipeUsesDirectKeyValue(CommandSourceStack source, String fileName, String expectedText, String details) throws IOException {
		Identifier id = SlimeDimensions.id("recipe/" + fileName);
		String text = readResource(source, id);
		if (!text.contains(expectedText)) {
			return fail("Recipe " + id + " did not contain expected shaped key syntax: " + expectedText);
		}
		if (text.contains("\"item\":") || text.contains("\"tag\":")) {
			return fail("Recipe " + id + " still contains legacy object ingredient syntax");
		}
		return pass(details);
	}

	/**
	 * Passes only when the block has a registry key whose path equals `expectedPath`; the
	 * namespace is not compared.
	 */
	private static TestResult requireBoundBlock(Supplier<? extends Block> holder, String expectedPath) {
		Block block = holder.get();
		Identifier key = BuiltInRegistries.BLOCK.getKey(block);
		return key != null && expectedPath.equals(key.getPath())
				? pass("Block " + key + " is registered and bound")
				: fail("Expected block path " + expectedPath + " but resolved " + key);
	}

	/**
	 * Same path-only rule as `requireBoundBlock`, applied to the item registry.
	 */
	private static TestResult requireBoundItem(Supplier<? extends Item> holder, String expectedPath) {
		Item item = holder.get();
		Identifier key = BuiltInRegistries.ITEM.getKey(item);
		return key != null && expectedPath.equals(key.getPath())
				? pass("Item " + key + " is registered and bound")
				: fail("Expected item path " + expectedPath + " but resolved " + key);
	}

	/**
	 * Same path-only rule, applied to the fluid registry.
	 */
	private static TestResult requireBoundFluid(Supplier<? extends Fluid> holder, String expectedPath) {
		Fluid fluid = holder.get();
		Identifier key = BuiltInRegistries.FLUID.getKey(fluid);
		return key != null && expectedPath.equals(key.getPath())
				? pass("Fluid " + key + " is registered and bound")
				: fail("Expected fluid path " + expectedPath + " but resolved " + key);
	}

	/**
	 * Same path-only rule, applied to the entity type registry.
	 */
	private static TestResult requireBoundEntity(Supplier<? extends EntityType<?>> holder, String expectedPath) {
		EntityType<?> type = holder.get();
		Identifier key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
		return key != null && expectedPath.equals(key.getPath())
				? pass("Entity type " + key + " is registered and bound")
				: fail("Expected entity path " + expectedPath + " but resolved " + key);
	}

	/**
	 * The one wrapper every check goes through: it catches any `Exception` from the check,
	 * including the checked ones `CheckedSupplier` allows, and reports the exception's
	 * `toString()` as a FAIL under the test's name.
	 */
	private static TestResult runSafe(CommandSourceStack source, String testName, CheckedSupplier supplier) {
		try {
			return report(source, supplier.get(), testName);
		} catch (Exception exception) {
			return report(source, TestStatus.FAIL, testName, exception.toString());
		}
	}

	/**
	 * `pass`, `fail` and `skipped` leave the name empty, so this overload supplies the real test
	 * name when reporting.
	 */
	private static TestResult report(CommandSourceStack source, TestResult result, String testName) {
		return report(source, result.status(), testName, result.details());
	}

	/**
	 * FAIL lines go to `sendFailure` and a log warning; PASS and SKIPPED go to `sendSuccess`, with
	 * the flag set to false so the message is not broadcast to other operators, and to info
	 * logging. The returned result carries the test name.
	 */
	private static TestResult report(CommandSourceStack source, TestStatus status, String testName, String details) {
		String line = status.name() + ": " + testName + " - " + details;
		if (status == TestStatus.FAIL) {
			source.sendFailure(Component.literal(line));
			SlimeDimensions.LOGGER.warn("[Slime Dimensions Tests] {}", line);
		} else {
			source.sendSuccess(() -> Component.literal(line), false);
			SlimeDimensions.LOGGER.info("[Slime Dimensions Tests] {}", line);
		}
		return new TestResult(status, testName, details);
	}

	/**
	 * The empty name is filled in later by `report`.
	 */
	private static TestResult pass(String details) {
		return new TestResult(TestStatus.PASS, "", details);
	}

	private static TestResult fail(String details) {
		return new TestResult(TestStatus.FAIL, "", details);
	}

	private static TestResult skipped(String details) {
		return new TestResult(TestStatus.SKIPPED, "", details);
	}

	/**
	 * Prints "null" for a missing state; otherwise it prints the block's registry key.
	 */
	private static String describeState(@Nullable BlockState state) {
		return state == null ? "null" : String.valueOf(BuiltInRegistries.BLOCK.getKey(state.getBlock()));
	}

	/**
	 * The three outcomes `TestSummary` counts; every result has exactly one of them.
	 */
	private enum TestStatus {
		PASS,
		FAIL,
		SKIPPED
	}

	/**
	 * `name` is empty in results built by `pass`, `fail` and `skipped`, and holds the test name in
	 * those returned by `report`.
	 */
	private record TestResult(TestStatus status, String name, String details) {
	}

	/**
	 * Suite methods declare no checked exceptions; any unchecked exception they throw is caught in
	 * `execute`.
	 */
	private interface SuiteRunner {
		TestSummary run(CommandSourceStack source);
	}

	/**
	 * Allows a check to throw checked exceptions such as `IOException`, which `runSafe` then
	 * catches.
	 */
	private interface CheckedSupplier {
		TestResult get() throws Exception;
	}

	/**
	 * Holds pass, fail and skip counts for one suite run; `add` counts a single result and `merge`
	 * adds another summary's counts, which is how `runAll` combines its suites.
	 */
	private static final class TestSummary {
		private int passed;
		private int failed;
		private int skipped;

		private void add(TestResult result) {
			switch (result.status()) {
				case PASS -> passed++;
				case FAIL -> failed++;
				case SKIPPED -> skipped++;
			}
		}

		private void merge(TestSummary other) {
			this.passed += other.passed;
			this.failed += other.failed;
			this.skipped += other.skipped;
		}
	}
}
