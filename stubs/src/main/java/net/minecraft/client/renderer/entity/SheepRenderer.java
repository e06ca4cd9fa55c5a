// Stand-in for Minecraft: the game's renderer of sheep.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.sheep.Sheep;

public class SheepRenderer extends EntityRenderer<Sheep> {
    public SheepRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
