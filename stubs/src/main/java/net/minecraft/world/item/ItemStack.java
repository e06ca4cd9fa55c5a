// Stand-in for Minecraft: a stack of one item.
package net.minecraft.world.item;

public final class ItemStack {
    private final Item item;

    /**
     * Always one item here; Minecraft's stacks carry a count.
     */
    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
