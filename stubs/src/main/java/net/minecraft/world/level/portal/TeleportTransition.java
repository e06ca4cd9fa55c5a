// Stand-in for Minecraft: where and how an entity is teleported.
package net.minecraft.world.level.portal;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.phys.Vec3;

public record TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 deltaMovement, float yRot, float xRot,
    Set<Relative> relatives, PostTeleportTransition postTeleportTransition) {
    /**
     * Both do nothing here; Minecraft's play the portal sound and place a portal ticket.
     */
    public static final PostTeleportTransition PLAY_PORTAL_SOUND = entity -> { };
    public static final PostTeleportTransition PLACE_PORTAL_TICKET = entity -> { };

    public interface PostTeleportTransition {
        void onTransition(Entity entity);

        default PostTeleportTransition then(PostTeleportTransition next) {
            return entity -> {
                onTransition(entity);
                next.onTransition(entity);
            };
        }
    }
}
