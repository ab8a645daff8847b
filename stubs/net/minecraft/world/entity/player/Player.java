package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;

/** Stand-in for Minecraft's Player: inventory, experience levels, sprinting, synched data and saving. */
public abstract class Player {
    private final Inventory inventory = new Inventory();
    private final SynchedEntityData entityData;
    private boolean sprinting;
    public int experienceLevel;

    protected Player() {
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    /**
     * Defines nothing of its own, unlike Minecraft's Player.
     */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    /**
     * Saves only the level, unlike Minecraft's, which saves far more.
     */
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("XpLevel", experienceLevel);
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        experienceLevel = tag.getInt("XpLevel");
    }
}
