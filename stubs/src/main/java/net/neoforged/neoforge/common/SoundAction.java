// Stand-in for NeoForge: an action of a fluid that plays a sound.
package net.neoforged.neoforge.common;

public record SoundAction(String name) {
}
