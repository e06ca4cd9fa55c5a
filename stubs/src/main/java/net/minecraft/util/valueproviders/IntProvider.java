// Stand-in for Minecraft: a provider of int values, such as an ore's experience.
package net.minecraft.util.valueproviders;

public interface IntProvider {
}
