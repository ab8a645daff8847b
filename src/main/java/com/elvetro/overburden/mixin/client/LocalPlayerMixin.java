/*
 * Stops the client player from sprinting while overburdened, by refusing to start a sprint and by
 * ending any sprint already under way on each movement tick.
 */
package com.elvetro.overburden.mixin.client;

import com.elvetro.overburden.OverburdenLogic;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {
    @Shadow
    protected int sprintTriggerTime;

    /**
     * Cancelling at the head forces false while over capacity; otherwise vanilla decides as usual.
     */
    @Inject(method = "canStartSprinting()Z", at = @At("HEAD"), cancellable = true)
    private void overburden$preventClientSprintStart(CallbackInfoReturnable<Boolean> cir) {
        if (OverburdenLogic.isOverburdened((LocalPlayer) (Object) this)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Runs before vanilla's movement step, so the sprint state is cleared before this tick's
     * movement logic reads it.
     */
    @Inject(method = "aiStep()V", at = @At("HEAD"))
    private void overburden$cancelClientSprintWhileOverweight(CallbackInfo ci) {
        LocalPlayer player = (LocalPlayer) (Object) this;
        if (OverburdenLogic.isOverburdened(player)) {
            // Resetting sprintTriggerTime drops any pending double-tap sprint window, so it cannot
            // start a sprint once the player is back under capacity.
            this.sprintTriggerTime = 0;
            if (player.isSprinting()) {
                player.setSprinting(false);
            }
        }
    }
}
