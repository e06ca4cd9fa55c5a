// Stand-in for Minecraft: a slime, whose size starts at 1.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    private int size = 1;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }

    public void setSize(int size, boolean resetHealth) {
        // Unlike Minecraft, no clamping, and resetHealth is ignored.
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public boolean isTiny() {
        return size <= 1;
    }
}
