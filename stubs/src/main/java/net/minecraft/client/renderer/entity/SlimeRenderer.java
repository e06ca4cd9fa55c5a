// Stand-in for Minecraft: the game's renderer of slimes.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Slime;

public class SlimeRenderer extends EntityRenderer<Slime> {
    public SlimeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
