// Stand-in for NeoForge: posted on the mod bus for the client's fluid models.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.Event;

public class RegisterFluidModelsEvent extends Event {
    private final Map<Fluid, FluidModel.Unbaked> models;

    public RegisterFluidModelsEvent(Map<Fluid, FluidModel.Unbaked> models) {
        this.models = models;
    }

    public void register(FluidModel.Unbaked model, Fluid... fluids) {
        for (Fluid fluid : fluids) {
            models.put(fluid, model);
        }
    }
}
