// Stand-in for Minecraft: a bucket of a fluid.
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    /**
     * The fluid is ignored here, unlike Minecraft, where the bucket places it.
     */
    public BucketItem(Fluid content, Item.Properties properties) {
        super(properties);
    }
}
