/*
 * Adds to every Player one synched integer, the upgrade level, plus the OverburdenPlayerData
 * getter and setter that read and write it, so other code can cast a Player to that interface. The
 * value is defined as 0 when Player builds its synched data. It is written to the save tag after
 * Player's own fields and read back on load through OverburdenLogic.setUpgradeLevel rather than
 * the setter.
 */
package com.elvetro.overburden.mixin;

import com.elvetro.overburden.Overburden;
import com.elvetro.overburden.OverburdenLogic;
import com.elvetro.overburden.OverburdenPlayerData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the upgrade level on the player: synched so the client's player sees the server's level,
 * and saved with the player's data.
 */
@Mixin(Player.class)
public abstract class PlayerMixin implements OverburdenPlayerData {
    /**
     * Static, so the id exists before any Player constructor builds its data.
     */
    @Unique
    private static final EntityDataAccessor<Integer> OVERBURDEN_UPGRADE_LEVEL = SynchedEntityData.defineId(Player.class, EntityDataSerializers.INT);

    @Shadow
    public abstract SynchedEntityData getEntityData();

    /**
     * Runs after Player's own definitions; without this define the getter and setter have no slot
     * to use.
     */
    @Inject(method = "defineSynchedData(Lnet/minecraft/network/syncher/SynchedEntityData$Builder;)V", at = @At("TAIL"))
    private void overburden$defineUpgradeLevel(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(OVERBURDEN_UPGRADE_LEVEL, 0);
    }

    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void overburden$saveUpgradeLevel(CompoundTag tag, CallbackInfo ci) {
        tag.putInt(Overburden.UPGRADE_LEVEL_NBT_KEY, overburden$getUpgradeLevel());
    }

    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void overburden$readUpgradeLevel(CompoundTag tag, CallbackInfo ci) {
        // A tag without the key reads as 0 here, so the level then starts at 0.
        OverburdenLogic.setUpgradeLevel((Player) (Object) this, tag.getInt(Overburden.UPGRADE_LEVEL_NBT_KEY));
    }

    @Override
    public int overburden$getUpgradeLevel() {
        return getEntityData().get(OVERBURDEN_UPGRADE_LEVEL);
    }

    @Override
    public void overburden$setUpgradeLevel(int upgradeLevel) {
        // No range check here; the value goes to the client with the entity's synched data.
        getEntityData().set(OVERBURDEN_UPGRADE_LEVEL, upgradeLevel);
    }
}
