/*
 * Boots one server for every test class through a static field and shares its overworld and slime
 * world. It also runs a command line as a newly spawned player at a chosen permission level and
 * collects each message sent back as a plain string.
 */
package com.syvolix.slimedimensions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

final class TestHost {
    /**
     * Booted once, when the class is first loaded; blocks and entities placed by one test stay in
     * these levels for the others.
     */
    static final MinecraftServer SERVER = Main.boot();

    private TestHost() {
    }

    static ServerLevel overworld() {
        return SERVER.getLevel(Level.OVERWORLD);
    }

    static ServerLevel slimeWorld() {
        return SERVER.getLevel(SlimeDimensions.SLIME_WORLD_LEVEL);
    }

    static List<String> command(String command, int permissionLevel) {
        List<String> output = new ArrayList<>();
        // Each command gets a new player, which is both the source's entity and the source of its
        // position.
        ServerPlayer player = Main.spawnPlayer(overworld());
        CommandSourceStack source = new CommandSourceStack(message -> output.add(message.getString()), player.position(),
            overworld(), permissionLevel, player);
        SERVER.getCommands().performPrefixedCommand(source, command);
        return output;
    }
}
