/*
 * Per-player upgrade-level storage, reached by casting a Player.
 */
package com.elvetro.overburden;

public interface OverburdenPlayerData {
    int overburden$getUpgradeLevel();

    void overburden$setUpgradeLevel(int upgradeLevel);
}
