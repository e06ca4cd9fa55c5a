// Stand-in for the Minecraft client: posts the client registration events, builds the renderers and warns of missing textures.
package net.minecraft.client;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.fluids.FluidType;

import org.slf4j.Logger;

public final class Minecraft {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static Minecraft instance;

    public final Map<Fluid, FluidModel.Unbaked> fluidModels = new HashMap<>();
    public final Map<FluidType, IClientFluidTypeExtensions> fluidTypeExtensions = new HashMap<>();
    public final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();
    public final List<Identifier> missingTextures = new ArrayList<>();

    private Minecraft(IEventBus modBus) {
        modBus.post(new RegisterFluidModelsEvent(fluidModels));
        modBus.post(new RegisterClientExtensionsEvent(fluidTypeExtensions));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        // Renderers get a Context made with no arguments here; the game's context carries its
        // renderer dispatchers, model set, font and resource manager.
        providers.forEach((type, provider) -> entityRenderers.put(type, provider.create(new EntityRendererProvider.Context())));
        fluidModels.values().stream()
            .distinct()
            .flatMap(model -> Stream.of(model.stillMaterial(), model.flowingMaterial(), model.overlayMaterial()))
            .filter(material -> material != null)
            .map(Material::texture)
            .forEach(texture -> checkTexture(Identifier.fromNamespaceAndPath(texture.getNamespace(), "textures/" + texture.getPath() + ".png")));
        fluidTypeExtensions.values().stream()
            .map(extensions -> extensions.getRenderOverlayTexture(this))
            .filter(texture -> texture != null)
            .forEach(this::checkTexture);
    }

    public static Minecraft start(IEventBus modBus) {
        instance = new Minecraft(modBus);
        return instance;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * A missing texture is only logged and listed here; the game itself draws its missing-texture
     * placeholder in its place.
     */
    private void checkTexture(Identifier texture) {
        if (Minecraft.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
            LOGGER.warn("Missing texture {}", texture);
            missingTextures.add(texture);
        }
    }
}
