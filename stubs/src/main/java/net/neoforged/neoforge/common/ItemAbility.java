// Stand-in for NeoForge: something a tool can do to a block.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {
}
