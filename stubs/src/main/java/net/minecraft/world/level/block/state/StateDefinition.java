// Stand-in for Minecraft: all states of a block, one object for each combination of property values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final List<S> states;

    private StateDefinition(List<S> states) {
        this.states = states;
    }

    public S any() {
        return states.get(0);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            // Duplicate properties are not rejected here; the game's builder throws when a
            // property name is added twice.
            properties.addAll(List.of(added));
            return this;
        }

        @SuppressWarnings("unchecked")
        public StateDefinition<O, S> create() {
            List<Map<Property<?>, Comparable<?>>> combinations = List.of(Map.of());
            for (Property<?> property : properties) {
                combinations = combinations.stream()
                    .flatMap(values -> property.getPossibleValues().stream().map(value -> {
                        Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
                        next.put(property, value);
                        return next;
                    }))
                    .toList();
            }
            Map<Map<Property<?>, Comparable<?>>, BlockState> table = new LinkedHashMap<>();
            for (Map<Property<?>, Comparable<?>> values : combinations) {
                table.put(values, new BlockState((Block) owner, values, table));
            }
            return new StateDefinition<>((List<S>) new ArrayList<>(table.values()));
        }
    }
}
