/*
 * Declares the per-loader hook for delivering an upgrade request to the server.
 */
package com.elvetro.overburden.network;

public interface PlatformNetworking {
    void sendUpgradeRequest();
}
