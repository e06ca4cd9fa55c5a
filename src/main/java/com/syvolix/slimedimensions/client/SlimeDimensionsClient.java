/*
 * Registers client-side visuals for the liquid slime fluid and the mod's custom mobs, through
 * NeoForge events on the client only. registerFluidModels binds still and flowing sprites with a
 * constant tint to both the source and the flowing fluid. registerClientExtensions gives the fluid
 * type an overlay texture and a fixed fog colour. registerEntityRenderers maps four custom entity
 * types onto vanilla slime, cow, sheep and spider renderers. The methods share only the overlay
 * identifier and the registry holders read from SlimeDimensions, whose get calls need those
 * objects registered before these events fire.
 */
package com.syvolix.slimedimensions.client;

import com.syvolix.slimedimensions.SlimeDimensions;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.entity.CowRenderer;
import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.client.renderer.entity.SlimeRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.fluid.FluidTintSources;

import org.joml.Vector4f;

@EventBusSubscriber(modid = "slime_dimensions", value = Dist.CLIENT)
public final class SlimeDimensionsClient {
    /**
     * Unlike the sprite identifiers in the fluid model, this names a full texture file path,
     * including the .png extension.
     */
    private static final Identifier LIQUID_SLIME_OVERLAY = Identifier.parse("slime_dimensions:textures/misc/liquid_slime_overlay.png");

    private SlimeDimensionsClient() {
    }

    @SubscribeEvent
    public static void registerFluidModels(RegisterFluidModelsEvent event) {
        // The tint 0xFF6BCB74 is ARGB: fully opaque, with red 0x6B, green 0xCB and blue 0x74. The
        // third material slot is left null.
        FluidModel.Unbaked liquidSlimeModel = new FluidModel.Unbaked(
                new Material(Identifier.parse("slime_dimensions:block/liquid_slime_still"), true),
                new Material(Identifier.parse("slime_dimensions:block/liquid_slime_flowing"), true),
                null,
                FluidTintSources.constant(0xFF6BCB74)
        );

        // One model instance serves both the source fluid and the flowing fluid, so they look the
        // same apart from their sprites.
        event.register(liquidSlimeModel, SlimeDimensions.LIQUID_SLIME_SOURCE.get(), SlimeDimensions.LIQUID_SLIME_FLOWING.get());
    }

    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerFluidType(new IClientFluidTypeExtensions() {
            @Override
            public Identifier getRenderOverlayTexture(Minecraft mc) {
                return LIQUID_SLIME_OVERLAY;
            }

            @Override
            public void modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector4f fluidFogColor) {
                // Overwrites the passed vector in place with RGBA values from 0 to 1 and ignores
                // the camera, tick, render distance and darkening, so the fog is the same green at
                // any depth or light level.
                fluidFogColor.set(0.34F, 0.74F, 0.42F, 1.0F);
            }
        }, SlimeDimensions.LIQUID_SLIME_FLUID_TYPE.get());
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each custom entity reuses a vanilla renderer, so its type has to stay compatible with
        // that renderer; for example, SLIME_COW is drawn by CowRenderer.
        event.registerEntityRenderer(SlimeDimensions.SLIMY_SLIME.get(), SlimeRenderer::new);
        event.registerEntityRenderer(SlimeDimensions.SLIME_COW.get(), CowRenderer::new);
        event.registerEntityRenderer(SlimeDimensions.SLIME_SHEEP.get(), SheepRenderer::new);
        event.registerEntityRenderer(SlimeDimensions.SMALL_SLIME_SPIDER.get(), SpiderRenderer::new);
    }
}
