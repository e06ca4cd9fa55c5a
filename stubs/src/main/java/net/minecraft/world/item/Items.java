// Stand-in for Minecraft: the game's items that the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = register("air");
    /**
     * A plain item here; Minecraft's bucket is a BucketItem stacking to 16.
     */
    public static final Item BUCKET = register("bucket");

    private Items() {
    }

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
