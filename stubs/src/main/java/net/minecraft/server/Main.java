// Stand-in for the Minecraft server with the NeoForge loader: boots the mods, then runs console commands as an op player.
package net.minecraft.server;

import com.mojang.logging.LogUtils;
import com.syvolix.slimedimensions.SlimeDimensions;
import com.syvolix.slimedimensions.client.SlimeDimensionsClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import oreslimes.OreSlimes;

import org.slf4j.Logger;

public final class Main {
    static {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
    }

    private static final Logger LOGGER = LogUtils.getLogger();
    private static MinecraftServer server;

    private Main() {
    }

    public static synchronized MinecraftServer boot() {
        if (server != null) {
            return server;
        }
        IEventBus modBus = BusBuilder.builder().build();
        new SlimeDimensions(modBus);
        new OreSlimes(modBus);
        modBus.register(SlimeDimensionsClient.class);
        List<Registry<?>> registries = List.of(NeoForgeRegistries.FLUID_TYPES, BuiltInRegistries.FLUID, BuiltInRegistries.BLOCK,
            BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB);
        registries.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        Minecraft.start(modBus);
        server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        server.getAllLevels().forEach(level -> LOGGER.info("Level {} ready", level.dimension().identifier()));
        return server;
    }

    public static ServerPlayer spawnPlayer(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        player.snapTo(0.5D, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0.5D, 0.0F, 0.0F);
        return player;
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer started = boot();
        // Console lines run as an operator player (level 4) standing in the overworld; a dedicated
        // server runs console input through its own source, which has no entity.
        CommandSourceStack source = spawnPlayer(started.getLevel(Level.OVERWORLD)).createCommandSourceStack();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                started.getCommands().performPrefixedCommand(source, line.trim());
            }
        }
    }
}
