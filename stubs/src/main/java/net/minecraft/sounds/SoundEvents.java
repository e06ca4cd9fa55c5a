// Stand-in for Minecraft: the game's sounds that the mod names.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent BUCKET_FILL = new SoundEvent(Identifier.withDefaultNamespace("item.bucket.fill"));
    public static final SoundEvent BUCKET_EMPTY = new SoundEvent(Identifier.withDefaultNamespace("item.bucket.empty"));
    public static final SoundEvent PORTAL_TRIGGER = new SoundEvent(Identifier.withDefaultNamespace("block.portal.trigger"));

    private SoundEvents() {
    }
}
