/*
 * Listens on the mod event bus for RegisterPayloadHandlersEvent and registers, under network
 * version "1", a client-to-server handler for UpgradeRequestPayload that passes the sending player
 * to OverburdenLogic.tryPurchaseUpgrade.
 */
package com.elvetro.overburden.neoforge;

import com.elvetro.overburden.Overburden;
import com.elvetro.overburden.OverburdenLogic;
import com.elvetro.overburden.network.UpgradeRequestPayload;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Constructed by NeoForge with the mod event bus; registers the server's handler for upgrade
 * requests.
 */
@Mod(Overburden.MOD_ID)
public final class OverburdenNeoForge {
    public OverburdenNeoForge(IEventBus modEventBus) {
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, OverburdenNeoForge::registerPayloads);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToServer(UpgradeRequestPayload.TYPE, UpgradeRequestPayload.STREAM_CODEC, (payload, context) -> {
            // Requests whose context player is not a ServerPlayer are dropped.
            if (context.player() instanceof ServerPlayer player) {
                OverburdenLogic.tryPurchaseUpgrade(player);
            }
        });
    }
}
