/*
 * Gives common code one static entry point for the upgrade request and forwards each call to a
 * platform implementation chosen once.
 */
package com.elvetro.overburden.network;

import java.util.ServiceLoader;

public final class OverburdenNetworking {
    /**
     * Resolved when the class initializes, taking the first ServiceLoader provider; with no
     * provider the throw makes loading this class fail.
     */
    private static final PlatformNetworking PLATFORM = ServiceLoader.load(PlatformNetworking.class)
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No Encumbered platform networking implementation found"));

    private OverburdenNetworking() {
    }

    public static void sendUpgradeRequest() {
        PLATFORM.sendUpgradeRequest();
    }
}
