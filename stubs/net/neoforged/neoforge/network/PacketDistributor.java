package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Stand-in for NeoForge's PacketDistributor: hands a payload to the single-player server. */
public final class PacketDistributor {
    /** The server's end of the connection, set by the stand-in game. */
    public static IPayloadContext server;

    private PacketDistributor() {
    }

    /**
     * Handled directly here, where NeoForge sends a packet.
     */
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.SERVER_BOUND.get(payload.type()).accept(payload, server);
    }
}
