/*
 * Computes a player's carried weight, capacity and upgrade costs, and applies upgrade purchases on
 * the server. Weight is the plain total of stack counts. Capacity grows with the upgrade level,
 * which is read from and written to the player through the OverburdenPlayerData cast. The client
 * mixins call these methods for the HUD, the inventory panel and the sprint limits.
 */
package com.elvetro.overburden;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class OverburdenLogic {
    private OverburdenLogic() {
    }

    public static int calculateWeight(Player player) {
        return calculateWeight(player.getInventory());
    }

    /**
     * Sums stack counts from the main item list and the offhand only, so armor slots add nothing;
     * empty stacks count 0. For example, 64 cobblestone plus one sword weighs 65.
     */
    public static int calculateWeight(Inventory inventory) {
        int total = 0;
        for (ItemStack stack : inventory.items) {
            total += stack.getCount();
        }
        for (ItemStack stack : inventory.offhand) {
            total += stack.getCount();
        }
        return total;
    }

    /**
     * The cast means every Player passed here must implement OverburdenPlayerData, or it throws
     * ClassCastException.
     */
    public static int getUpgradeLevel(Player player) {
        return ((OverburdenPlayerData) player).overburden$getUpgradeLevel();
    }

    /**
     * Negative levels are clamped to 0, so capacity never drops below BASE_MAX_WEIGHT through this
     * setter.
     */
    public static void setUpgradeLevel(Player player, int upgradeLevel) {
        ((OverburdenPlayerData) player).overburden$setUpgradeLevel(Math.max(0, upgradeLevel));
    }

    public static int getMaxWeight(Player player) {
        return Overburden.BASE_MAX_WEIGHT + getUpgradeLevel(player) * Overburden.WEIGHT_PER_UPGRADE;
    }

    /**
     * The comparison is strict, so a weight exactly equal to the capacity is not overburdened.
     */
    public static boolean isOverburdened(Player player) {
        return calculateWeight(player) > getMaxWeight(player);
    }

    public static int getNextUpgradeCost(Player player) {
        return getNextUpgradeCost(getUpgradeLevel(player));
    }

    /**
     * Cost rises linearly: level 0 costs 5 experience levels for the next upgrade, and level 2
     * costs 15.
     */
    public static int getNextUpgradeCost(int currentLevel) {
        return 5 * (currentLevel + 1);
    }

    public static boolean canAffordNextUpgrade(Player player) {
        return player.experienceLevel >= getNextUpgradeCost(player);
    }

    /**
     * Re-checks the cost against the server-side player's levels, deducts the levels, and only
     * then raises the upgrade level by one; it returns false and changes nothing when the player
     * cannot pay.
     */
    public static boolean tryPurchaseUpgrade(ServerPlayer player) {
        int currentLevel = getUpgradeLevel(player);
        int cost = getNextUpgradeCost(currentLevel);
        if (player.experienceLevel < cost) {
            return false;
        }

        player.giveExperienceLevels(-cost);
        setUpgradeLevel(player, currentLevel + 1);
        return true;
    }
}
