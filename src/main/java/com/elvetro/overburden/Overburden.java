/*
 * Holds the shared constants for the mod: its namespace, display name, an NBT key for the upgrade
 * level, and the weight-capacity numbers that OverburdenLogic uses.
 */
package com.elvetro.overburden;

import net.minecraft.resources.ResourceLocation;

public final class Overburden {
    public static final String MOD_ID = "overburden";
    public static final String MOD_NAME = "Overburden";
    public static final String UPGRADE_LEVEL_NBT_KEY = "overburden_upgrade_level";

    /**
     * Capacity starts at BASE_MAX_WEIGHT and rises by WEIGHT_PER_UPGRADE per upgrade level, so
     * level 3 allows 100 + 3 * 10 = 130 items.
     */
    public static final int BASE_MAX_WEIGHT = 100;
    public static final int WEIGHT_PER_UPGRADE = 10;

    private Overburden() {
    }

    /**
     * Builds a ResourceLocation in the mod's own namespace, so id("x") gives "overburden:x".
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
