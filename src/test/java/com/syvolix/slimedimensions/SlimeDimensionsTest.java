/*
 * Checks what the mod registers once the shared host has booted. Every deferred block, item and
 * fluid must be in the game registry under its own id, every entity type must have default
 * attributes, and the fluid type and creative tab must be found by id. The tab must list each item
 * exactly once with a fixed first, second and last entry. The client must have one liquid slime
 * model for both fluids, the overlay and fog, the four entity renderers and no missing textures,
 * and each wood family's sapling must grow its own tree.
 */
package com.syvolix.slimedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.entity.CowRenderer;
import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.client.renderer.entity.SlimeRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.joml.Vector4f;

import org.junit.jupiter.api.Test;

class SlimeDimensionsTest {
    @Test
    void loadRegistersEverythingAndBuildsTheTabInOrder() {
        // Only touches TestHost so its static boot runs before the registries are read.
        TestHost.overworld();
        SlimeDimensions.BLOCKS.getEntries().forEach(block -> assertEquals(block.getId(), BuiltInRegistries.BLOCK.getKey(block.get())));
        SlimeDimensions.ITEMS.getEntries().forEach(item -> assertEquals(item.getId(), BuiltInRegistries.ITEM.getKey(item.get())));
        SlimeDimensions.FLUIDS.getEntries().forEach(fluid -> assertEquals(fluid.getId(), BuiltInRegistries.FLUID.getKey(fluid.get())));
        // Entity types are checked for default attributes instead of registry keys, and a failure
        // names the type.
        SlimeDimensions.ENTITY_TYPES.getEntries().forEach(type -> assertTrue(DefaultAttributes.hasSupplier(type.get()), type.getId().toString()));
        assertEquals(SlimeDimensions.LIQUID_SLIME_FLUID_TYPE.get(), NeoForgeRegistries.FLUID_TYPES.getOptional(SlimeDimensions.id("liquid_slime")).orElseThrow());
        assertEquals(SlimeDimensions.MAIN_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.getOptional(SlimeDimensions.id("main")).orElseThrow());

        CreativeModeTab tab = SlimeDimensions.MAIN_TAB.get();
        // Contents are built first, because getDisplayItems is read right after.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        List<Item> items = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(SlimeDimensions.SLIMY_SLIME_BALL.get(), items.get(0));
        assertEquals(SlimeDimensions.SLIMY_SLIME_TRAIL_ITEM.get(), items.get(1));
        // The first two entries and the last one fix the order: slimy slime ball, trail item, and
        // the purple family's sapling last.
        assertEquals(SlimeDimensions.PURPLE_SLIME_WOOD_FAMILY.saplingItem().get(), items.get(items.size() - 1));
        // Equal sets alone would let an item appear twice; the size check next makes a duplicate
        // fail, since the list would then be longer than the number of registered items.
        assertEquals(Set.copyOf(SlimeDimensions.ITEMS.getEntries().stream().map(item -> item.get()).toList()), Set.copyOf(items));
        assertEquals(SlimeDimensions.ITEMS.getEntries().size(), items.size());
    }

    @Test
    void clientRegistersTheFluidModelOverlayFogAndRenderersWithExistingTextures() {
        // Only touches TestHost so the client side has been set up before it is read.
        TestHost.overworld();
        Minecraft client = Minecraft.getInstance();
        FluidModel.Unbaked model = client.fluidModels.get(SlimeDimensions.LIQUID_SLIME_SOURCE.get());
        // Source and flowing must map to the very same model object, so both render with the same
        // textures and tint.
        assertSame(model, client.fluidModels.get(SlimeDimensions.LIQUID_SLIME_FLOWING.get()));
        assertEquals("slime_dimensions:block/liquid_slime_still", model.stillMaterial().texture().toString());
        assertEquals("slime_dimensions:block/liquid_slime_flowing", model.flowingMaterial().texture().toString());
        assertEquals(0xFF6BCB74, model.tintSource().getAsInt());
        IClientFluidTypeExtensions extensions = client.fluidTypeExtensions.get(SlimeDimensions.LIQUID_SLIME_FLUID_TYPE.get());
        // The overlay path must point into textures/misc of the mod's namespace.
        assertEquals("slime_dimensions:textures/misc/liquid_slime_overlay.png", extensions.getRenderOverlayTexture(client).toString());
        Vector4f fog = new Vector4f();
        // The other arguments are fixed values; fog starts as all zeros and must be overwritten in
        // place by the call.
        extensions.modifyFogColor(new Camera(), 0.0F, null, 8, 0.0F, fog);
        assertEquals(new Vector4f(0.34F, 0.74F, 0.42F, 1.0F), fog);
        // An empty list means every texture the client asked for was found.
        assertEquals(List.of(), client.missingTextures);
        // The mod's entities reuse vanilla renderer classes: slime, cow, sheep and spider in turn.
        assertInstanceOf(SlimeRenderer.class, client.entityRenderers.get(SlimeDimensions.SLIMY_SLIME.get()));
        assertInstanceOf(CowRenderer.class, client.entityRenderers.get(SlimeDimensions.SLIME_COW.get()));
        assertInstanceOf(SheepRenderer.class, client.entityRenderers.get(SlimeDimensions.SLIME_SHEEP.get()));
        assertInstanceOf(SpiderRenderer.class, client.entityRenderers.get(SlimeDimensions.SMALL_SLIME_SPIDER.get()));
    }

    @Test
    void saplingsGrowTheConfiguredTreesThatTheirGrowersName() {
        ServerLevel level = TestHost.overworld();
        int x = 800;
        for (SlimeDimensions.WoodFamily family : SlimeDimensions.WOOD_FAMILIES) {
            // Each family gets its own spot 10 blocks further along x, the first at x=810.
            BlockPos pos = new BlockPos(x += 10, 64, 0);
            level.setBlock(pos, family.sapling().get().defaultBlockState(), 3);
            // A single advanceTree call is expected to leave a log at the sapling's position.
            family.sapling().get().advanceTree(level, pos, level.getBlockState(pos), RandomSource.create());
            assertTrue(level.getBlockState(pos).is(family.log().get()), family.prefix());
            // Leaves five blocks up must be the same family's, which checks the tree's shape as
            // well as its wood.
            assertTrue(level.getBlockState(pos.above(5)).is(family.leaves().get()), family.prefix());
        }
    }
}
