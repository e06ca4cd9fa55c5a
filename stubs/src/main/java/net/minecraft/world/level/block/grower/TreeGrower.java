// Stand-in for Minecraft: grows a sapling into the tree of its configured feature, read from the server's data.
package net.minecraft.world.level.block.grower;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class TreeGrower {
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;

    /**
     * Name, mega tree and flowers are ignored.
     */
    public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
        Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
        this.tree = tree;
    }

    /**
     * Places a box tree from the feature JSON instead of running the feature; false if absent.
     */
    public boolean growTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        Optional<Resource> resource = tree.map(ResourceKey::identifier)
            .flatMap(id -> level.getServer().getResourceManager().getResource(
                Identifier.fromNamespaceAndPath(id.getNamespace(), "worldgen/configured_feature/" + id.getPath() + ".json")));
        if (resource.isEmpty()) {
            return false;
        }
        JsonObject config;
        try (Reader reader = resource.get().openAsReader()) {
            config = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("config");
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        int height = config.getAsJsonObject("trunk_placer").get("base_height").getAsInt();
        int radius = config.getAsJsonObject("foliage_placer").get("radius").getAsInt();
        BlockState leaves = providedState(config, "foliage_provider");
        // Radius 2, height 5 fills air in a 5 by 5 by 3 box at heights 3 to 5 above pos.
        for (BlockPos leaf : BlockPos.betweenClosed(pos.offset(-radius, height - 2, -radius), pos.offset(radius, height, radius))) {
            if (level.getBlockState(leaf).isAir()) {
                level.setBlock(leaf, leaves, Block.UPDATE_ALL);
            }
        }
        BlockState trunk = providedState(config, "trunk_provider");
        for (int y = 0; y < height; y++) {
            level.setBlock(pos.above(y), trunk, Block.UPDATE_ALL);
        }
        return true;
    }

    private static BlockState providedState(JsonObject config, String provider) {
        Identifier name = Identifier.parse(config.getAsJsonObject(provider).getAsJsonObject("state").get("Name").getAsString());
        return BuiltInRegistries.BLOCK.getOptional(name).orElseThrow().defaultBlockState();
    }
}
