/*
 * Runs the mod's test command through the host's dispatcher and reads back each chat line it
 * sends. Every suite must print only PASS lines and a final summary with no failures or skips
 * under both root spellings. Unknown words and too low a permission level must both give the
 * dispatcher's unknown-command message. The registry suite must report both slime biomes as
 * missing when its source's level comes from a server whose biome registry is empty.
 */
package com.syvolix.slimedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.Test;

class CommandsTest {
    @ParameterizedTest
    @ValueSource(strings = {"", " all", " smoke", " registry", " worldgen", " loot", " recipes", " blocks", " entities", " spawn_rules"})
    void everySuitePassesUnderBothNames(String suite) {
        // One spelling has a leading slash and one does not, and both must reach the same suites
        // through performPrefixedCommand.
        for (String root : List.of("/slimedimensions_test", "slime_dimensions_test")) {
            List<String> output = TestHost.command(root + suite, 2);
            // The summary is taken to be the last line, so a command that printed nothing would
            // throw here.
            String summary = output.get(output.size() - 1);
            assertTrue(summary.contains(", failed=0, skipped=0"), output.toString());
            // The comparison line == summary checks identity, so only that last string object is
            // exempt from the PASS prefix.
            assertTrue(output.stream().allMatch(line -> line.startsWith("PASS: ") || line == summary), output.toString());
        }
    }

    @Test
    void unknownSuitesAndUnprivilegedSourcesAreRefused() {
        // Even at level 4 an unknown word fails, and the message repeats the input exactly as
        // typed.
        assertEquals(List.of("Unknown or incomplete command: slimedimensions_test nonsense"), TestHost.command("slimedimensions_test nonsense", 4));
        // Level 2 passes in the test above while level 1 gives the unknown-command text here, so
        // the requirement check hides the suite rather than reporting a permission error.
        assertEquals(List.of("Unknown or incomplete command: slimedimensions_test smoke"), TestHost.command("slimedimensions_test smoke", 1));
    }

    @Test
    void theRegistrySuiteFailsWhenTheSlimeBiomesAreMissing() {
        // An anonymous server whose registry access wraps a single biome registry with nothing
        // added to it.
        MinecraftServer server = new MinecraftServer() {
            @Override
            public RegistryAccess registryAccess() {
                return new RegistryAccess(new Registry<>(Registries.BIOME));
            }
        };
        List<String> output = new ArrayList<>();
        // The command still runs through the host server's dispatcher, but the source's level
        // comes from the server above, and its messages are collected as plain strings.
        TestHost.SERVER.getCommands().performPrefixedCommand(new CommandSourceStack(message -> output.add(message.getString()),
            Vec3.ZERO, server.getLevel(Level.OVERWORLD), 4, null), "slimedimensions_test registry");
        assertTrue(output.contains("FAIL: registry.slime_desert_biome - Slime Desert biome was not found in the biome registry"), output.toString());
        assertTrue(output.contains("FAIL: registry.slimy_winter_biome - Slimy Winter biome was not found in the biome registry"), output.toString());
    }
}
