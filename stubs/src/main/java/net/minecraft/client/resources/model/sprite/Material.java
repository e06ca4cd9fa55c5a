// Stand-in for Minecraft: a texture of the block atlas, by id (namespace:block/name for textures/block/name.png).
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record Material(Identifier texture, boolean forceTranslucent) {
}
