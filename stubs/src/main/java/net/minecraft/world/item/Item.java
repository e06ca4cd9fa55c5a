// Stand-in for Minecraft: an item.
package net.minecraft.world.item;

public class Item {
    /**
     * Ignores its properties, unlike Minecraft.
     */
    public Item(Properties properties) {
    }

    public static class Properties {
        public Properties stacksTo(int maxStackSize) {
            return this;
        }

        public Properties craftRemainder(Item remainder) {
            return this;
        }
    }
}
