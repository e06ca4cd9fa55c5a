// Stand-in for Minecraft: a level of the server, with one biome and the entities added to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final Holder<Biome> biome;
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Holder<Biome> biome, boolean ground) {
        super(dimension, ground);
        this.server = server;
        this.biome = biome;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        // The position is ignored and every spot has the level's one biome; the game looks the
        // biome up at pos.
        return biome;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public Iterable<Entity> getAllEntities() {
        return entities;
    }
}
