// Stand-in for Minecraft: the game's renderer of cows.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.cow.Cow;

public class CowRenderer extends EntityRenderer<Cow> {
    public CowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
