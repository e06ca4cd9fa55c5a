/*
 * Lights a slime portal inside a frame and sends entities between the slime world and the
 * overworld. From the slime world a portal leads to the overworld, and from any other dimension it
 * leads into the slime world. trySpawnPortal has the vanilla PortalShape search check an X- or
 * Z-aligned frame and fills its interior with slime portal blocks. getPortalDestination reuses the
 * nearest slime portal around the entity's unscaled coordinates, or builds a 4-by-5 black slime
 * frame, then turns that rectangle into a TeleportTransition. A new site comes from a fixed
 * fallback chain: preferred land, then any dry solid land, then a floating emergency island.
 * Throughout, a "portal base" is the block level of the frame's bottom row, one below the lowest
 * portal block.
 */
package com.syvolix.slimedimensions.world;

import com.syvolix.slimedimensions.SlimeDimensions;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.BlockUtil;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.PortalShape;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class SlimePortalShape {
    /**
     * Counts the top and bottom frame rows, so the interior is 3 blocks tall and a base may sit no
     * higher than getMaxY() minus 4.
     */
    private static final int PORTAL_FRAME_HEIGHT = 5;
    /**
     * The radius 32 gives 65 by 65 columns, and each column is scanned over 25 Y levels.
     */
    private static final int EXISTING_PORTAL_SEARCH_RADIUS = 32;
    private static final int LAND_SEARCH_RADIUS = 192;
    /**
     * With the 96-block step, offsets run from -512 to 448, which is 11 values per axis before the
     * circle filter.
     */
    private static final int BIOME_DISCOVERY_RADIUS = 512;
    private static final int BIOME_DISCOVERY_STEP = 96;
    /**
     * Limits how many valid land candidates get a biome survey, and so how many surveys one portal
     * search can cost.
     */
    private static final int BIOME_CANDIDATE_SAMPLE_LIMIT = 12;
    private static final int EMERGENCY_PLATFORM_RADIUS = 4;
    private static final int EMERGENCY_PLATFORM_CLEARANCE = 2;
    /**
     * Land biomes only, so a site in the ocean biome never passes the preferred-land pass.
     */
    private static final Set<ResourceKey<Biome>> PREFERRED_SLIME_LAND_BIOMES = Set.of(
            SlimeDimensions.SLIME_PLAINS,
            SlimeDimensions.SLIME_FOREST,
            SlimeDimensions.SLIME_DESERT,
            SlimeDimensions.SLIMY_WINTER
    );
    /**
     * A survey that finds all five of these ends both the survey and the candidate search early.
     */
    private static final Set<ResourceKey<Biome>> MAJOR_SLIME_WORLD_BIOMES = Set.of(
            SlimeDimensions.SLIME_PLAINS,
            SlimeDimensions.SLIME_FOREST,
            SlimeDimensions.SLIME_OCEAN,
            SlimeDimensions.SLIME_DESERT,
            SlimeDimensions.SLIMY_WINTER
    );

    private SlimePortalShape() {
    }

    /**
     * X is tried before Z. The method returns false and changes no blocks when neither axis yields
     * a valid frame with an unfilled interior.
     */
    public static boolean trySpawnPortal(LevelAccessor level, BlockPos pos) {
        Optional<PortalShape> xShape = findShape(level, pos, Direction.Axis.X);
        if (xShape.isPresent()) {
            createPortalBlocks(level, xShape.get(), Direction.Axis.X);
            return true;
        }

        Optional<PortalShape> zShape = findShape(level, pos, Direction.Axis.Z);
        if (zShape.isPresent()) {
            createPortalBlocks(level, zShape.get(), Direction.Axis.Z);
            return true;
        }

        return false;
    }

    public static @Nullable TeleportTransition getPortalDestination(ServerLevel currentLevel, Entity entity, BlockPos portalEntryPos) {
        // Any dimension other than the slime world leads into the slime world, not only the
        // overworld.
        ServerLevel targetLevel = currentLevel.dimension() == SlimeDimensions.SLIME_WORLD_LEVEL
                ? currentLevel.getServer().getLevel(Level.OVERWORLD)
                : currentLevel.getServer().getLevel(SlimeDimensions.SLIME_WORLD_LEVEL);
        if (targetLevel == null) {
            // getLevel yields null when the server has no level for that key, and the teleport is
            // then cancelled.
            return null;
        }

        // Falls back to X when the entered block has no horizontal axis property. The result only
        // sets the orientation of a newly built exit portal.
        Direction.Axis sourceAxis = currentLevel.getBlockState(portalEntryPos).getOptionalValue(BlockStateProperties.HORIZONTAL_AXIS).orElse(Direction.Axis.X);
        // X and Z carry over one to one with no dimension scaling; only Y is clamped.
        BlockPos approximate = getApproximateExit(targetLevel, entity);
        SlimeDimensions.LOGGER.debug(
                "Portal destination request {} -> {} initial target {}",
                currentLevel.dimension(),
                targetLevel.dimension(),
                approximate
        );
        PortalPlacement placement = findOrCreateExitPortal(currentLevel, targetLevel, approximate, sourceAxis);
        SlimeDimensions.LOGGER.info(
                "Portal destination {} -> {} final portal {} emergencyIsland={} nearbyBiomes={}",
                currentLevel.dimension(),
                targetLevel.dimension(),
                placement.portalBase(),
                placement.emergencyIsland(),
                placement.nearbyBiomeSummary()
        );
        return createDimensionTransition(entity, portalEntryPos, placement.rectangle(), targetLevel);
    }

    private static Optional<PortalShape> findShape(LevelAccessor level, BlockPos pos, Direction.Axis axis) {
        // Rejecting complete shapes means a frame whose interior is already filled is not treated
        // as a new portal.
        return PortalShape.findPortalShape(level, pos, shape -> shape.isValid() && !shape.isComplete(), axis);
    }

    private static void createPortalBlocks(LevelAccessor level, PortalShape shape, Direction.Axis axis) {
        BlockPos bottomLeft = getBottomLeft(shape);
        int width = getWidth(shape);
        int height = getHeight(shape);
        Direction right = getRightDir(shape);
        BlockState state = SlimeDimensions.SLIME_PORTAL.get()
                .defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_AXIS, axis);
        // Counts placements only for the log line; it always ends at width times height.
        int placed = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // UPDATE_KNOWN_SHAPE skips neighbour shape updates, so portal blocks placed one by
                // one do not react to a half-filled frame.
                level.setBlock(bottomLeft.relative(Direction.UP, y).relative(right, x), state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                placed++;
            }
        }
        SlimeDimensions.LOGGER.debug(
                "Activated slime portal axis={} width={} height={} placed={}",
                axis,
                width,
                height,
                placed
        );
    }

    private static BlockPos getApproximateExit(ServerLevel targetLevel, Entity entity) {
        int x = Mth.floor(entity.getX());
        int z = Mth.floor(entity.getZ());
        // For example, with minY -64 and maxY 319, an entity at Y -70 maps to -63 and one at Y 400
        // maps to 315.
        int y = Mth.clamp(Mth.floor(entity.getY()), targetLevel.getMinY() + 1, getMaxPortalBaseY(targetLevel));
        return new BlockPos(x, y, z);
    }

    private static PortalPlacement findOrCreateExitPortal(ServerLevel currentLevel, ServerLevel level, BlockPos approximate, Direction.Axis axis) {
        BlockUtil.FoundRectangle found = findExistingPortal(level, approximate);
        if (found != null) {
            SlimeDimensions.LOGGER.debug("Reusing existing portal near {} in {}", approximate, level.dimension());
            // minCorner is the lowest interior portal block, so the block below it is the bottom
            // frame row, matching the base convention.
            return new PortalPlacement(found, false, found.minCorner.below(), "existing_portal");
        }

        return createPortal(currentLevel, level, approximate, axis);
    }

    private static BlockUtil.FoundRectangle findExistingPortal(ServerLevel level, BlockPos approximate) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        BlockPos bestPos = null;
        double bestDistance = Double.MAX_VALUE;

        for (int dx = -EXISTING_PORTAL_SEARCH_RADIUS; dx <= EXISTING_PORTAL_SEARCH_RADIUS; dx++) {
            for (int dz = -EXISTING_PORTAL_SEARCH_RADIUS; dz <= EXISTING_PORTAL_SEARCH_RADIUS; dz++) {
                // The column is scanned from 6 above its heightmap value down to 18 below it, so
                // portals outside that band are not found.
                int topY = Mth.clamp(
                        level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, approximate.getX() + dx, approximate.getZ() + dz) + 6,
                        level.getMinY() + 1,
                        level.getMaxY()
                );
                int minY = Math.max(level.getMinY(), topY - 24);

                for (int y = topY; y >= minY; y--) {
                    cursor.set(approximate.getX() + dx, y, approximate.getZ() + dz);
                    BlockState state = level.getBlockState(cursor);
                    if (state.is(SlimeDimensions.SLIME_PORTAL.get())) {
                        // Squared 3D distance, Y included. The strict comparison keeps the first
                        // of equally close blocks in dx, dz, descending-y order.
                        double distance = cursor.distSqr(approximate);
                        if (distance < bestDistance) {
                            bestDistance = distance;
                            // The cursor is reused on every step, so the best position must be
                            // copied.
                            bestPos = cursor.immutable();
                        }
                    }
                }
            }
        }

        if (bestPos == null) {
            return null;
        }

        BlockState portalState = level.getBlockState(bestPos);
        Direction.Axis axis = portalState.getValue(BlockStateProperties.HORIZONTAL_AXIS);
        // Grows the largest rectangle of blocks equal to the found state, up to 21 on each axis.
        // getValue works here because slime portal states are always placed with HORIZONTAL_AXIS.
        return BlockUtil.getLargestRectangleAround(bestPos, axis, 21, Direction.Axis.Y, 21, pos -> level.getBlockState(pos).equals(portalState));
    }

    private static PortalPlacement createPortal(ServerLevel currentLevel, ServerLevel level, BlockPos approximate, Direction.Axis axis) {
        PortalSite site = selectPortalSite(currentLevel, level, approximate, axis);
        preparePortalSite(level, site, axis);

        Direction right = getRight(axis);
        // Steps one block against the right direction, so frame columns cover lateral offsets -1
        // to 2 and the interior sits at offsets 0 and 1.
        BlockPos frameOrigin = site.portalBase().offset(-right.getStepX(), 0, -right.getStepZ());

        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < PORTAL_FRAME_HEIGHT; y++) {
                BlockPos place = frameOrigin.relative(right, x).above(y);
                // Of the 4 by 5 = 20 positions, 14 are frame (two full sides of 5 plus 4 top and
                // bottom) and 6 become air.
                boolean frame = x == 0 || x == 3 || y == 0 || y == PORTAL_FRAME_HEIGHT - 1;
                level.setBlock(
                        place,
                        frame ? SlimeDimensions.BLACK_SLIME_BLOCK.get().defaultBlockState() : Blocks.AIR.defaultBlockState(),
                        Block.UPDATE_ALL
                );
            }
        }

        BlockState portalState = SlimeDimensions.SLIME_PORTAL.get()
                .defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_AXIS, axis);
        // Fills the 2 by 3 interior with the same update flags as trySpawnPortal.
        for (int x = 1; x <= 2; x++) {
            for (int y = 1; y <= 3; y++) {
                level.setBlock(frameOrigin.relative(right, x).above(y), portalState, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            }
        }

        if (site.initialRejectionReason() != null) {
            SlimeDimensions.LOGGER.debug(
                    "Rejected initial portal target {} in {}: {}",
                    approximate,
                    level.dimension(),
                    site.initialRejectionReason()
            );
        }
        String nearbyBiomes = site.nearbySurvey() != null ? site.nearbySurvey().describe() : "not_scanned";
        return new PortalPlacement(
                new BlockUtil.FoundRectangle(frameOrigin.relative(right, 1).above(1), 2, 3),
                site.emergencyIsland(),
                site.portalBase(),
                nearbyBiomes
        );
    }

    private static PortalSite selectPortalSite(ServerLevel currentLevel, ServerLevel level, BlockPos approximate, Direction.Axis axis) {
        boolean scanBiomeVariety = isSlimeWorld(level);
        // This first check at the exact target only supplies the reason logged later; its valid
        // result is never used as the site.
        CandidateEvaluation initial = evaluateColumn(level, approximate.getX(), approximate.getZ(), axis, isSlimeWorld(level), true);
        String initialReason = initial.valid() ? null : initial.rejectionReason();
        // In the slime world this pass needs a preferred land biome. In both dimensions it skips
        // columns whose surface biome is the slime ocean.
        CandidateEvaluation preferredLand = searchForCandidate(level, approximate, axis, isSlimeWorld(level), true, scanBiomeVariety);
        if (preferredLand.valid()) {
            return new PortalSite(preferredLand.portalBase(), false, initialReason, preferredLand.nearbySurvey());
        }

        // The fallback pass drops both biome filters, so any dry, solid, unobstructed spot is
        // accepted.
        CandidateEvaluation dryLand = searchForCandidate(level, approximate, axis, false, false, scanBiomeVariety);
        if (dryLand.valid()) {
            return new PortalSite(dryLand.portalBase(), false, initialReason, dryLand.nearbySurvey());
        }

        BlockPos emergencyBase = getEmergencyPortalBase(level, approximate);
        SlimeDimensions.LOGGER.warn(
                "No safe natural portal site found in {} near {} from {}; creating emergency island at {}",
                level.dimension(),
                approximate,
                currentLevel.dimension(),
                emergencyBase
        );
        // Here the survey only feeds the log line; it does not move the island.
        NearbyBiomeSurvey survey = scanBiomeVariety ? surveyNearbyMajorBiomes(level, emergencyBase) : null;
        return new PortalSite(emergencyBase, true, initialReason, survey);
    }

    private static CandidateEvaluation searchForCandidate(ServerLevel level, BlockPos approximate, Direction.Axis axis, boolean preferSlimeLandBiomes, boolean rejectOceanBiome, boolean scanBiomeVariety) {
        // Only X and Z of each spiral position are used, so the sea-level Y has no effect on
        // evaluation.
        BlockPos origin = new BlockPos(approximate.getX(), level.getSeaLevel(), approximate.getZ());
        CandidateEvaluation best = CandidateEvaluation.invalid("no safe dry land found within search radius");
        int validCandidates = 0;
        // The spiral covers a square of 2 × 192 + 1 = 385 columns per side around the target.
        for (BlockPos pos : BlockPos.spiralAround(origin, LAND_SEARCH_RADIUS, Direction.EAST, Direction.SOUTH)) {
            CandidateEvaluation evaluation = evaluateColumn(level, pos.getX(), pos.getZ(), axis, preferSlimeLandBiomes, rejectOceanBiome);
            if (!evaluation.valid()) {
                continue;
            }
            // Without biome scoring, the first valid column in spiral order wins.
            if (!scanBiomeVariety) {
                return evaluation;
            }

            NearbyBiomeSurvey survey = surveyNearbyMajorBiomes(level, evaluation.portalBase());
            CandidateEvaluation scored = evaluation.withSurvey(survey);
            // The best candidate is replaced only by one with more major biomes nearby, or by an
            // equal count that is strictly closer to the target.
            if (!best.valid() || scored.isBetterThan(best, approximate)) {
                best = scored;
            }

            validCandidates++;
            // Stops after a survey finds all five major biomes or after 12 valid candidates;
            // otherwise the whole spiral runs and the best so far is returned.
            if (survey.foundCount() == MAJOR_SLIME_WORLD_BIOMES.size() || validCandidates >= BIOME_CANDIDATE_SAMPLE_LIMIT) {
                break;
            }
        }
        return best;
    }

    private static CandidateEvaluation evaluateColumn(ServerLevel level, int x, int z, Direction.Axis axis, boolean preferSlimeLandBiomes, boolean rejectOceanBiome) {
        // This heightmap gives the first free level above the highest motion-blocking, non-leaf
        // block, so the scan starts with ground directly underneath.
        int topY = Mth.clamp(level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), level.getMinY() + 1, getMaxPortalBaseY(level));
        int minSearchY = Math.max(level.getMinY() + 1, topY - 24);
        String lastReason = "column has no safe portal surface";
        // Up to 25 levels are tried from the top down, which lets a spot under an overhang qualify
        // when the surface fails.
        for (int y = topY; y >= minSearchY; y--) {
            BlockPos candidate = new BlockPos(x, y, z);
            String rejection = getPortalBaseRejectionReason(level, candidate, axis);
            if (rejection == null) {
                Optional<ResourceKey<Biome>> biomeKey = level.getBiome(candidate.below()).unwrapKey();
                // Hitting the slime ocean ends the column at once; lower levels are not tried.
                if (rejectOceanBiome && biomeKey.isPresent() && biomeKey.get().equals(SlimeDimensions.SLIME_OCEAN)) {
                    return CandidateEvaluation.invalid("initial area is in slime_ocean");
                }
                if (!preferSlimeLandBiomes || isPreferredSlimeLandBiome(biomeKey)) {
                    return CandidateEvaluation.valid(candidate);
                }
                // A non-preferred biome does not end the column, since biomes are sampled in 3D
                // and a lower level may differ.
                lastReason = biomeKey.map(key -> "biome " + key + " is not preferred land").orElse("biome is not preferred land");
            } else {
                lastReason = rejection;
            }
        }
        return CandidateEvaluation.invalid(lastReason);
    }

    private static @Nullable String getPortalBaseRejectionReason(LevelReader level, BlockPos base, Direction.Axis axis) {
        // Keeps the whole 5-tall frame inside the build height.
        if (base.getY() < level.getMinY() + 1 || base.getY() > getMaxPortalBaseY(level)) {
            return "outside valid build height";
        }

        Direction right = getRight(axis);
        Direction forward = getForward(axis);

        // The 4 by 4 footprint below the base, lateral -1 to 2 and depth -1 to 2, must all be
        // sturdy and free of fluid.
        for (int lateral = -1; lateral <= 2; lateral++) {
            for (int depth = -1; depth <= 2; depth++) {
                BlockPos supportPos = base.relative(right, lateral).relative(forward, depth).below();
                if (!isDrySolidGround(level, supportPos)) {
                    return "ground is not dry solid land";
                }
            }
        }

        // Checks 4 × 3 × 5 = 60 positions. Fluid is barred at every level, but the base level may
        // be solid because the bottom frame row replaces it.
        for (int lateral = -1; lateral <= 2; lateral++) {
            for (int depth = -1; depth <= 1; depth++) {
                for (int y = 0; y < PORTAL_FRAME_HEIGHT; y++) {
                    BlockPos check = base.relative(right, lateral).relative(forward, depth).above(y);
                    if (!level.getFluidState(check).isEmpty()) {
                        return "portal space intersects fluid";
                    }
                    if (y > 0 && !level.getBlockState(check).canBeReplaced()) {
                        return "portal space is obstructed";
                    }
                }
            }
        }

        return null;
    }

    private static boolean isDrySolidGround(LevelReader level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // The fluid test also rejects waterlogged blocks that have a sturdy top.
        return state.isFaceSturdy(level, pos, Direction.UP) && level.getFluidState(pos).isEmpty();
    }

    private static boolean isPreferredSlimeLandBiome(Optional<ResourceKey<Biome>> biomeKey) {
        return biomeKey.isPresent() && PREFERRED_SLIME_LAND_BIOMES.contains(biomeKey.get());
    }

    private static NearbyBiomeSurvey surveyNearbyMajorBiomes(ServerLevel level, BlockPos portalBase) {
        Set<ResourceKey<Biome>> found = new LinkedHashSet<>();
        // Biomes are sampled only at sea level, clamped into the level's height range.
        int sampleY = Mth.clamp(level.getSeaLevel(), level.getMinY() + 1, level.getMaxY() - 1);
        for (int dx = -BIOME_DISCOVERY_RADIUS; dx <= BIOME_DISCOVERY_RADIUS; dx += BIOME_DISCOVERY_STEP) {
            for (int dz = -BIOME_DISCOVERY_RADIUS; dz <= BIOME_DISCOVERY_RADIUS; dz += BIOME_DISCOVERY_STEP) {
                // Skips grid points outside the circle, so corner offsets such as (-512, -512) are
                // never sampled.
                if ((dx * dx) + (dz * dz) > BIOME_DISCOVERY_RADIUS * BIOME_DISCOVERY_RADIUS) {
                    continue;
                }
                Optional<ResourceKey<Biome>> biomeKey = level.getBiome(new BlockPos(portalBase.getX() + dx, sampleY, portalBase.getZ() + dz)).unwrapKey();
                biomeKey.filter(MAJOR_SLIME_WORLD_BIOMES::contains).ifPresent(found::add);
                // Stops sampling once every major biome is found.
                if (found.size() == MAJOR_SLIME_WORLD_BIOMES.size()) {
                    return new NearbyBiomeSurvey(found);
                }
            }
        }
        return new NearbyBiomeSurvey(found);
    }

    private static void preparePortalSite(ServerLevel level, PortalSite site, Direction.Axis axis) {
        if (site.emergencyIsland()) {
            buildEmergencyIsland(level, site.portalBase(), axis);
            return;
        }

        Direction right = getRight(axis);
        Direction forward = getForward(axis);
        BlockState support = SlimeDimensions.SLIME_STONE.get().defaultBlockState();

        // The floor spans lateral -2 to 3, one column wider on each side than the checked 4 by 4
        // footprint. Any spot without a sturdy top becomes slime stone.
        for (int lateral = -2; lateral <= 3; lateral++) {
            for (int depth = -1; depth <= 2; depth++) {
                BlockPos floorPos = site.portalBase().relative(right, lateral).relative(forward, depth).below();
                if (!level.getBlockState(floorPos).isFaceSturdy(level, floorPos, Direction.UP)) {
                    level.setBlock(floorPos, support, Block.UPDATE_ALL);
                }
            }
        }

        clearPortalEnvelope(level, site.portalBase(), axis);
    }

    private static void buildEmergencyIsland(ServerLevel level, BlockPos portalBase, Direction.Axis axis) {
        Direction right = getRight(axis);
        Direction forward = getForward(axis);
        // Shifted by one right and one forward, so the 9 by 9 platform reaches 3 blocks past the
        // frame on the near sides and 4 on the far sides.
        BlockPos center = portalBase.relative(right, 1).relative(forward, 1);

        for (int dx = -EMERGENCY_PLATFORM_RADIUS; dx <= EMERGENCY_PLATFORM_RADIUS; dx++) {
            for (int dz = -EMERGENCY_PLATFORM_RADIUS; dz <= EMERGENCY_PLATFORM_RADIUS; dz++) {
                BlockPos top = center.offset(dx, 0, dz);
                level.setBlock(top.below(2), SlimeDimensions.SLIME_STONE.get().defaultBlockState(), Block.UPDATE_ALL);
                level.setBlock(top.below(1), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
                // Grass sits at base level, where the frame's bottom row later replaces part of
                // it.
                level.setBlock(top, SlimeDimensions.SLIMY_GRASS_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
            }
        }

        for (int dx = -EMERGENCY_PLATFORM_RADIUS - 1; dx <= EMERGENCY_PLATFORM_RADIUS + 1; dx++) {
            for (int dz = -EMERGENCY_PLATFORM_RADIUS - 1; dz <= EMERGENCY_PLATFORM_RADIUS + 1; dz++) {
                // Keeps only the outer ring of the 11 by 11 square, 121 minus 81 = 40 slime stone
                // blocks one level below the grass.
                if (Math.abs(dx) == EMERGENCY_PLATFORM_RADIUS + 1 || Math.abs(dz) == EMERGENCY_PLATFORM_RADIUS + 1) {
                    BlockPos rim = center.offset(dx, -1, dz);
                    level.setBlock(rim, SlimeDimensions.SLIME_STONE.get().defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }

        // Islands may be placed inside terrain or trees, so the portal space is cleared after the
        // platform is built.
        clearPortalEnvelope(level, portalBase, axis);
    }

    private static void clearPortalEnvelope(ServerLevel level, BlockPos portalBase, Direction.Axis axis) {
        Direction right = getRight(axis);
        Direction forward = getForward(axis);
        for (int lateral = -1; lateral <= 2; lateral++) {
            for (int depth = -1; depth <= 2; depth++) {
                // Clears levels 1 to 5 above the base, one level past the frame's top row.
                for (int y = 1; y < PORTAL_FRAME_HEIGHT + 1; y++) {
                    BlockPos clearPos = portalBase.relative(right, lateral).relative(forward, depth).above(y);
                    // Leaves frame and portal blocks in place, so clearing next to an existing
                    // portal does not break it.
                    if (!level.getBlockState(clearPos).is(SlimeDimensions.BLACK_SLIME_BLOCK.get())
                            && !level.getBlockState(clearPos).is(SlimeDimensions.SLIME_PORTAL.get())) {
                        level.setBlock(clearPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }
            }
        }
    }

    private static BlockPos getEmergencyPortalBase(ServerLevel level, BlockPos approximate) {
        int topY = level.getHeight(Heightmap.Types.WORLD_SURFACE, approximate.getX(), approximate.getZ());
        // With sea level 63 and a surface value of 64, the base is max(66, 67) = 67, giving grass
        // at 67, dirt at 66 and slime stone at 65.
        int baseY = Mth.clamp(Math.max(level.getSeaLevel() + EMERGENCY_PLATFORM_CLEARANCE + 1, topY + EMERGENCY_PLATFORM_CLEARANCE + 1), level.getMinY() + EMERGENCY_PLATFORM_CLEARANCE + 1, getMaxPortalBaseY(level));
        return new BlockPos(approximate.getX(), baseY, approximate.getZ());
    }

    private static boolean isSlimeWorld(ServerLevel level) {
        // Reference comparison holds because ResourceKey instances are interned.
        return level.dimension() == SlimeDimensions.SLIME_WORLD_LEVEL;
    }

    private static int getMaxPortalBaseY(LevelReader level) {
        // With getMaxY() at 319 this yields 315, so a frame rising from the base tops out exactly
        // at 319.
        return level.getMaxY() - (PORTAL_FRAME_HEIGHT - 1);
    }

    private static Direction getRight(Direction.Axis axis) {
        // X-aligned portals spread east and face south; Z-aligned ones spread south and face east.
        return axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
    }

    private static Direction getForward(Direction.Axis axis) {
        return axis == Direction.Axis.X ? Direction.SOUTH : Direction.EAST;
    }

    private static TeleportTransition createDimensionTransition(
            Entity entity,
            BlockPos portalEntryPos,
            BlockUtil.FoundRectangle exitPortal,
            ServerLevel newLevel
    ) {
        // The entry block is read from the entity's current level, before the teleport.
        BlockState blockState = entity.level().getBlockState(portalEntryPos);
        final Direction.Axis sourceAxis;
        final Vec3 offset;
        if (blockState.hasProperty(BlockStateProperties.HORIZONTAL_AXIS)) {
            sourceAxis = blockState.getValue(BlockStateProperties.HORIZONTAL_AXIS);
            BlockUtil.FoundRectangle portalArea = BlockUtil.getLargestRectangleAround(
                    portalEntryPos,
                    sourceAxis,
                    21,
                    Direction.Axis.Y,
                    21,
                    pos -> entity.level().getBlockState(pos) == blockState
            );
            offset = entity.getRelativePortalPosition(sourceAxis, portalArea);
        } else {
            sourceAxis = Direction.Axis.X;
            // Without portal data, the entity lands centered across the exit width, at its bottom,
            // half a block into its depth.
            offset = new Vec3(0.5D, 0.0D, 0.0D);
        }

        BlockPos bottomLeft = exitPortal.minCorner;
        BlockState exitState = newLevel.getBlockState(bottomLeft);
        Direction.Axis axis = exitState.getOptionalValue(BlockStateProperties.HORIZONTAL_AXIS).orElse(Direction.Axis.X);
        double width = exitPortal.axis1Size;
        double height = exitPortal.axis2Size;
        EntityDimensions dimensions = entity.getDimensions(entity.getPose());
        // Turns the entity a quarter turn when entry and exit portals lie on different axes.
        int outputRotation = sourceAxis == axis ? 0 : 90;
        // For a 2-wide exit, a 0.6-wide entity and a relative X of 0.5, this gives 0.3 + 1.4 × 0.5
        // = 1.0, the middle of the portal.
        double offsetRight = (dimensions.width() / 2.0D) + ((width - dimensions.width()) * offset.x());
        // With a 3-tall exit and a 1.8-tall entity, a relative Y of 0.5 lifts it 0.6 above the
        // bottom.
        double offsetUp = (height - dimensions.height()) * offset.y();
        double offsetForward = 0.5D + offset.z();
        boolean xAligned = axis == Direction.Axis.X;
        Vec3 targetPos = new Vec3(
                bottomLeft.getX() + (xAligned ? offsetRight : offsetForward),
                bottomLeft.getY() + offsetUp,
                bottomLeft.getZ() + (xAligned ? offsetForward : offsetRight)
        );
        // Nudges the target out of any blocks that would overlap the entity's box.
        Vec3 collisionFreePos = PortalShape.findCollisionFreePosition(targetPos, newLevel, entity, dimensions);
        return new TeleportTransition(
                newLevel,
                collisionFreePos,
                Vec3.ZERO,
                entity.getYRot() + outputRotation,
                entity.getXRot(),
                Relative.union(Relative.DELTA, Relative.ROTATION),
                TeleportTransition.PLAY_PORTAL_SOUND.then(TeleportTransition.PLACE_PORTAL_TICKET)
        );
    }

    // PortalShape keeps these fields private, so they are read reflectively.
    private static BlockPos getBottomLeft(PortalShape shape) {
        // The field is looked up on every call. If PortalShape has no such field, the unchecked
        // exception escapes through trySpawnPortal to its caller.
        try {
            Field field = PortalShape.class.getDeclaredField("bottomLeft");
            field.setAccessible(true);
            return (BlockPos) field.get(shape);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to read portal shape bottomLeft", e);
        }
    }

    private static int getWidth(PortalShape shape) {
        try {
            Field field = PortalShape.class.getDeclaredField("width");
            field.setAccessible(true);
            return field.getInt(shape);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to read portal shape width", e);
        }
    }

    private static int getHeight(PortalShape shape) {
        try {
            Field field = PortalShape.class.getDeclaredField("height");
            field.setAccessible(true);
            return field.getInt(shape);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to read portal shape height", e);
        }
    }

    private static Direction getRightDir(PortalShape shape) {
        try {
            Field field = PortalShape.class.getDeclaredField("rightDir");
            field.setAccessible(true);
            return (Direction) field.get(shape);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to read portal shape rightDir", e);
        }
    }

    /**
     * A candidate counts as valid exactly when it has a base; invalid ones carry only a reason.
     */
    private record CandidateEvaluation(@Nullable BlockPos portalBase, @Nullable String rejectionReason, @Nullable NearbyBiomeSurvey nearbySurvey) {
        private static CandidateEvaluation valid(BlockPos portalBase) {
            return new CandidateEvaluation(portalBase, null, null);
        }

        private static CandidateEvaluation invalid(String rejectionReason) {
            return new CandidateEvaluation(null, rejectionReason, null);
        }

        private CandidateEvaluation withSurvey(NearbyBiomeSurvey survey) {
            // Keeps the base and reason and only attaches the survey, so validity is unchanged.
            return new CandidateEvaluation(portalBase, rejectionReason, survey);
        }

        private boolean valid() {
            return portalBase != null;
        }

        /**
         * More major biomes wins. On a tie, only a strictly smaller squared distance wins, so
         * equally far candidates keep the earlier one.
         */
        private boolean isBetterThan(CandidateEvaluation other, BlockPos approximate) {
            int score = nearbySurvey == null ? 0 : nearbySurvey.foundCount();
            int otherScore = other.nearbySurvey == null ? 0 : other.nearbySurvey.foundCount();
            if (score != otherScore) {
                return score > otherScore;
            }
            return portalBase != null && other.portalBase != null && portalBase.distSqr(approximate) < other.portalBase.distSqr(approximate);
        }
    }

    /**
     * emergencyIsland tells preparePortalSite to build a platform instead of patching the ground.
     */
    private record PortalSite(
            BlockPos portalBase,
            boolean emergencyIsland,
            @Nullable String initialRejectionReason,
            @Nullable NearbyBiomeSurvey nearbySurvey
    ) {
    }

    /**
     * nearbyBiomeSummary holds "existing_portal", "not_scanned" or a biome list, and is used only
     * for logging.
     */
    private record PortalPlacement(
            BlockUtil.FoundRectangle rectangle,
            boolean emergencyIsland,
            BlockPos portalBase,
            String nearbyBiomeSummary
    ) {
    }

    private record NearbyBiomeSurvey(Set<ResourceKey<Biome>> foundBiomes) {
        /**
         * Serves as the candidate score, from 0 up to 5.
         */
        private int foundCount() {
            return foundBiomes.size();
        }

        /**
         * Sorts the identifiers, so the text does not depend on the order biomes were found.
         */
        private String describe() {
            if (foundBiomes.isEmpty()) {
                return "none";
            }
            return foundBiomes.stream()
                    .map(ResourceKey::identifier)
                    .map(Object::toString)
                    .sorted()
                    .reduce((left, right) -> left + "," + right)
                    .orElse("none");
        }
    }
}
