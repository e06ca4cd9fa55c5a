// Stand-in for NeoForge: posted on the mod bus to register the spawn rules of entity types.
package net.neoforged.neoforge.event.entity;

import com.mojang.logging.LogUtils;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

import org.slf4j.Logger;

public class RegisterSpawnPlacementsEvent extends Event {
    private static final Logger LOGGER = LogUtils.getLogger();

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementTypes placementType, Heightmap.Types heightmap,
        SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // Placement type, heightmap and operation are only logged here; NeoForge applies them all.
        SpawnPlacements.register(type, predicate);
        LOGGER.info("Registered spawn placement of {} ({}, {}, {})", type, placementType, heightmap, operation);
    }

    public enum Operation {
        REPLACE
    }
}
