// Stand-in for Minecraft: an int provider over a closed range.
package net.minecraft.util.valueproviders;

public record UniformInt(int min, int max) implements IntProvider {
    public static UniformInt of(int min, int max) {
        return new UniformInt(min, max);
    }
}
