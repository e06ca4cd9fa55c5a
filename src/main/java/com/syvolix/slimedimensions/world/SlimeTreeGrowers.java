/*
 * Defines the configured-feature keys and sapling tree growers for the three slime tree colours.
 * treeFeature builds each key in the configured-feature registry under the mod's namespace. Each
 * grower puts its key only in the plain tree slot, with no mega-tree or flower variant. Static
 * fields initialise in declaration order, so every key exists before the grower that refers to it.
 */
package com.syvolix.slimedimensions.world;

import com.syvolix.slimedimensions.SlimeDimensions;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class SlimeTreeGrowers {
    public static final ResourceKey<ConfiguredFeature<?, ?>> GREEN_SLIME_TREE = treeFeature("green_slime_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLUE_SLIME_TREE = treeFeature("blue_slime_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PURPLE_SLIME_TREE = treeFeature("purple_slime_tree");

    /**
     * The grower's name repeats the path of its feature key.
     */
    public static final TreeGrower GREEN_SLIME_TREE_GROWER = new TreeGrower(
            "green_slime_tree",
            Optional.empty(),
            Optional.of(GREEN_SLIME_TREE),
            Optional.empty()
    );

    public static final TreeGrower BLUE_SLIME_TREE_GROWER = new TreeGrower(
            "blue_slime_tree",
            Optional.empty(),
            Optional.of(BLUE_SLIME_TREE),
            Optional.empty()
    );

    public static final TreeGrower PURPLE_SLIME_TREE_GROWER = new TreeGrower(
            "purple_slime_tree",
            Optional.empty(),
            Optional.of(PURPLE_SLIME_TREE),
            Optional.empty()
    );

    private SlimeTreeGrowers() {
    }

    /**
     * For example, "blue_slime_tree" becomes a configured-feature key whose identifier comes from
     * SlimeDimensions.id.
     */
    private static ResourceKey<ConfiguredFeature<?, ?>> treeFeature(String path) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, SlimeDimensions.id(path));
    }
}
