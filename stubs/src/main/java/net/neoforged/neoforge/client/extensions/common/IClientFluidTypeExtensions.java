// Stand-in for NeoForge: how the client draws a fluid type around the camera.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;

import org.joml.Vector4f;
import org.jspecify.annotations.Nullable;

public interface IClientFluidTypeExtensions {
    default @Nullable Identifier getRenderOverlayTexture(Minecraft mc) {
        return null;
    }

    default void modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector4f fluidFogColor) {
    }
}
