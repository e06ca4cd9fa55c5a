package com.syvolix.slimedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.Test;

class CommandsTest {
    @ParameterizedTest
    @ValueSource(strings = {"", " all", " smoke", " registry", " worldgen", " loot", " recipes", " blocks", " entities", " spawn_rules"})
    void everySuitePassesUnderBothNames(String suite) {
        for (String root : List.of("/slimedimensions_test", "slime_dimensions_test")) {
            List<String> output = TestHost.command(root + suite, 2);
            String summary = output.get(output.size() - 1);
            assertTrue(summary.contains(", failed=0, skipped=0"), output.toString());
            assertTrue(output.stream().allMatch(line -> line.startsWith("PASS: ") || line == summary), output.toString());
        }
    }

    @Test
    void unknownSuitesAndUnprivilegedSourcesAreRefused() {
        assertEquals(List.of("Unknown or incomplete command: slimedimensions_test nonsense"), TestHost.command("slimedimensions_test nonsense", 4));
        assertEquals(List.of("Unknown or incomplete command: slimedimensions_test smoke"), TestHost.command("slimedimensions_test smoke", 1));
    }
}
