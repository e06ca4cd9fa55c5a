// Stand-in for Minecraft: the game's renderer of spiders.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.spider.Spider;

public class SpiderRenderer extends EntityRenderer<Spider> {
    public SpiderRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
