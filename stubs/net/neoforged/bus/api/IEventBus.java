package net.neoforged.bus.api;

import java.util.function.Consumer;

/** Stand-in for NeoForge's event bus. */
public interface IEventBus {
    <T> void addListener(Class<T> eventType, Consumer<T> listener);
}
