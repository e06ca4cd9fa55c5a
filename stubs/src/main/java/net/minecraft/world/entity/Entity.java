// Stand-in for Minecraft: an entity with a position, rotation and level, and no AI or physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.BlockUtil;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final RandomSource random = RandomSource.create();
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean glowing;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /**
     * Does nothing here, unlike Minecraft, where each tick runs the entity's base updates such as
     * fire and portal handling.
     */
    public void tick() {
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public Pose getPose() {
        return Pose.STANDING;
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public AABB getBoundingBox() {
        EntityDimensions size = getDimensions(getPose());
        return new AABB(x - size.width() / 2, y, z - size.width() / 2, x + size.width() / 2, y + size.height(), z + size.width() / 2);
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public void setGlowingTag(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean hasGlowingTag() {
        return glowing;
    }

    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    // Where the entity stands in the portal: x and y as fractions of its free width and height, z as its offset across.
    public Vec3 getRelativePortalPosition(Direction.Axis axis, BlockUtil.FoundRectangle portal) {
        EntityDimensions size = getDimensions(getPose());
        boolean alongX = axis == Direction.Axis.X;
        double along = (alongX ? x - portal.minCorner.getX() : z - portal.minCorner.getZ()) - size.width() / 2;
        double across = alongX ? z - portal.minCorner.getZ() - 0.5D : x - portal.minCorner.getX() - 0.5D;
        double freeWidth = portal.axis1Size - size.width();
        double freeHeight = portal.axis2Size - size.height();
        return new Vec3(
            freeWidth > 0 ? Math.max(0.0D, Math.min(1.0D, along / freeWidth)) : 0.5D,
            freeHeight > 0 ? Math.max(0.0D, Math.min(1.0D, (y - portal.minCorner.getY()) / freeHeight)) : 0.0D,
            across);
    }

    /**
     * Teleports at once here, whereas Minecraft only records the portal and teleports during later
     * ticks once the portal's wait has passed.
     */
    public void setAsInsidePortal(Portal portal, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            TeleportTransition transition = portal.getPortalDestination(serverLevel, this, pos);
            if (transition != null) {
                teleport(transition);
            }
        }
    }

    /**
     * Moves this same entity and returns it, whereas Minecraft, for a non-player changing
     * dimension, creates a copy in the target level.
     */
    public Entity teleport(TeleportTransition transition) {
        level = transition.newLevel();
        snapTo(transition.position().x, transition.position().y, transition.position().z, transition.yRot(), transition.xRot());
        deltaMovement = transition.deltaMovement();
        transition.postTeleportTransition().onTransition(this);
        return this;
    }
}
