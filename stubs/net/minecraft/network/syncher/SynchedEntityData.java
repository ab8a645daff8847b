package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's SynchedEntityData: an entity's values that the server sends to the client. */
public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) {
        this.values = values;
    }

    /**
     * Ignores owner and numbers ids from one counter across all classes, unlike Minecraft, which
     * numbers them per class hierarchy.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        values.put(accessor.id(), value);
    }

    /** What the client does with the server's data packet. */
    public void assignValues(SynchedEntityData source) {
        values.putAll(source.values);
    }

    public static class Builder {
        private final Map<Integer, Object> values = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
