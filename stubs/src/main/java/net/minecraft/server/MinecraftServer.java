// Stand-in for the Minecraft server: its resources, biomes, commands, and a level for the overworld and each data/<ns>/dimension/<name>.json.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.jspecify.annotations.Nullable;

public class MinecraftServer {
    private static final Pattern FIRST_BIOME = Pattern.compile("\"biome\"\\s*:\\s*\"([^\"]+)\"");

    private final ResourceManager resourceManager = new ResourceManager();
    private final Registry<Biome> biomes = new Registry<>(Registries.BIOME);
    private final RegistryAccess registryAccess = new RegistryAccess(biomes);
    private final Commands commands = new Commands();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer() {
        biomes.register(Identifier.withDefaultNamespace("plains"), new Biome());
        resourceManager.listResources("worldgen/biome", id -> id.getPath().endsWith(".json"))
            .keySet().forEach(file -> biomes.register(fileToId("worldgen/biome", file), new Biome()));
        // Besides the overworld, only levels named by dimension files are made; the game also
        // creates the nether and the end.
        createLevel(Level.OVERWORLD, Identifier.withDefaultNamespace("plains"), true);
        resourceManager.listResources("dimension", id -> id.getPath().endsWith(".json")).forEach((file, resource) ->
            createLevel(ResourceKey.create(Registries.DIMENSION, fileToId("dimension", file)), firstBiome(resource), true));
    }

    public ServerLevel createLevel(ResourceKey<Level> dimension, Identifier biome, boolean ground) {
        ServerLevel level = new ServerLevel(this, dimension,
            biomes.get(ResourceKey.create(Registries.BIOME, biome)).orElseThrow(() -> new IllegalStateException("Unknown biome " + biome)), ground);
        levels.put(dimension, level);
        return level;
    }

    public @Nullable ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public Commands getCommands() {
        return commands;
    }

    private static Identifier fileToId(String folder, Identifier file) {
        String path = file.getPath();
        return Identifier.fromNamespaceAndPath(file.getNamespace(), path.substring(folder.length() + 1, path.length() - ".json".length()));
    }

    /**
     * Each level gets one biome, the first biome string in its file or plains; the game builds the
     * dimension's full biome source, which may place many biomes.
     */
    private static Identifier firstBiome(Resource resource) {
        try (InputStream stream = resource.open()) {
            Matcher matcher = FIRST_BIOME.matcher(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
            return matcher.find() ? Identifier.parse(matcher.group(1)) : Identifier.withDefaultNamespace("plains");
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
