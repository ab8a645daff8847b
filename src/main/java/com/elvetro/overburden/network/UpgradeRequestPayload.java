/*
 * Models the upgrade request as a packet payload with no data, identified by the upgrade_request
 * type id.
 */
package com.elvetro.overburden.network;

import com.elvetro.overburden.Overburden;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record UpgradeRequestPayload() implements CustomPacketPayload {
    /**
     * Shared instance for sending; the record has no fields, so any instance equals it.
     */
    public static final UpgradeRequestPayload INSTANCE = new UpgradeRequestPayload();

    public static final Type<UpgradeRequestPayload> TYPE = new Type<>(Overburden.id("upgrade_request"));

    /**
     * The unit codec writes no bytes and decodes to INSTANCE, since the payload carries nothing.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UpgradeRequestPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
