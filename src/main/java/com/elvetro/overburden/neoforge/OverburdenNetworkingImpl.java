/*
 * Sends the upgrade request to the server through NeoForge's PacketDistributor, as this loader's
 * PlatformNetworking implementation.
 */
package com.elvetro.overburden.neoforge;

import com.elvetro.overburden.network.PlatformNetworking;
import com.elvetro.overburden.network.UpgradeRequestPayload;

import net.neoforged.neoforge.network.PacketDistributor;

public final class OverburdenNetworkingImpl implements PlatformNetworking {
    @Override
    public void sendUpgradeRequest() {
        PacketDistributor.sendToServer(UpgradeRequestPayload.INSTANCE);
    }
}
