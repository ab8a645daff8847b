package net.neoforged.neoforge.network.event;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Stand-in for NeoForge's RegisterPayloadHandlersEvent. */
public class RegisterPayloadHandlersEvent {
    /**
     * Ignores the version, unlike NeoForge, whose registrar records it.
     */
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar();
    }
}
