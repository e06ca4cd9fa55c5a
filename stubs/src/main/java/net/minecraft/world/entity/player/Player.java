// Stand-in for Minecraft: a player.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    /**
     * Does nothing here; Minecraft's starts the arm swing.
     */
    public void swing(InteractionHand hand, boolean updateSelf) {
    }
}
