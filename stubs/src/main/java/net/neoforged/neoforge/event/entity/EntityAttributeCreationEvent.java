// Stand-in for NeoForge: posted on the mod bus to give entity types their attributes.
package net.neoforged.neoforge.event.entity;

import com.mojang.logging.LogUtils;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.Event;

import org.slf4j.Logger;

public class EntityAttributeCreationEvent extends Event {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * No duplicate check here; NeoForge throws for a type that already has attributes.
     */
    public void put(EntityType<?> type, AttributeSupplier supplier) {
        DefaultAttributes.put(type, supplier);
        LOGGER.info("Registered attributes of {}", type);
    }
}
