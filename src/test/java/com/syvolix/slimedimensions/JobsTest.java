package com.syvolix.slimedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class JobsTest {
    @Test
    void loadRegistersEverythingAndBuildsTheTabInOrder() {
        TestHost.overworld();
        SlimeDimensions.BLOCKS.getEntries().forEach(block -> assertEquals(block.getId(), BuiltInRegistries.BLOCK.getKey(block.get())));
        SlimeDimensions.ITEMS.getEntries().forEach(item -> assertEquals(item.getId(), BuiltInRegistries.ITEM.getKey(item.get())));
        SlimeDimensions.FLUIDS.getEntries().forEach(fluid -> assertEquals(fluid.getId(), BuiltInRegistries.FLUID.getKey(fluid.get())));
        SlimeDimensions.ENTITY_TYPES.getEntries().forEach(type -> assertTrue(DefaultAttributes.hasSupplier(type.get()), type.getId().toString()));
        assertEquals(SlimeDimensions.LIQUID_SLIME_FLUID_TYPE.get(), NeoForgeRegistries.FLUID_TYPES.getOptional(SlimeDimensions.id("liquid_slime")).orElseThrow());
        assertEquals(SlimeDimensions.MAIN_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.getOptional(SlimeDimensions.id("main")).orElseThrow());

        CreativeModeTab tab = SlimeDimensions.MAIN_TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        List<Item> items = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(SlimeDimensions.SLIMY_SLIME_BALL.get(), items.get(0));
        assertEquals(SlimeDimensions.SLIMY_SLIME_TRAIL_ITEM.get(), items.get(1));
        assertEquals(SlimeDimensions.PURPLE_SLIME_WOOD_FAMILY.saplingItem().get(), items.get(items.size() - 1));
        assertEquals(Set.copyOf(SlimeDimensions.ITEMS.getEntries().stream().map(item -> item.get()).toList()), Set.copyOf(items));
        assertEquals(SlimeDimensions.ITEMS.getEntries().size(), items.size());
    }
}
