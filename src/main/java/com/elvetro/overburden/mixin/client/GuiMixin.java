/*
 * Draws a weight readout above the hotbar after vanilla finishes its hotbar pass: a "current /
 * max" label followed by a 52-pixel bar. The values come from OverburdenLogic for the client
 * player, and both the label and the bar turn red once weight exceeds capacity.
 */
package com.elvetro.overburden.mixin.client;

import com.elvetro.overburden.OverburdenLogic;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiMixin {
    @Shadow
    @Final
    private Minecraft minecraft;

    @Inject(method = "renderHotbarAndDecorations(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V", at = @At("TAIL"))
    private void overburden$renderWeightHud(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        // The client player is null before a world is joined, so drawing is skipped then.
        Player player = minecraft.player;
        if (player == null) {
            return;
        }

        int currentWeight = OverburdenLogic.calculateWeight(player);
        int maxWeight = OverburdenLogic.getMaxWeight(player);
        boolean overburdened = currentWeight > maxWeight;
        int textColor = overburdened ? 0xFF5555 : 0xFFFFFF;

        Font font = minecraft.font;
        String label = currentWeight + " / " + maxWeight;
        int textWidth = font.width(label);
        int barWidth = 52;
        int barHeight = 5;
        int gap = 6;
        int totalWidth = textWidth + gap + barWidth;
        // The label and bar together are centred horizontally and placed 62 pixels above the
        // bottom of the GUI; the bar sits 3 pixels below the text's top edge.
        int x = (guiGraphics.guiWidth() - totalWidth) / 2;
        int y = guiGraphics.guiHeight() - 62;
        int barX = x + textWidth + gap;
        int barY = y + 3;

        // The fill is the capped weight ratio times the bar width, so 50 of 100 gives round(0.5 *
        // 52) = 26 pixels. A capacity of zero or less shows a full bar, which also avoids dividing
        // by zero.
        int fillWidth = maxWeight <= 0 ? barWidth : Math.round((Math.min(currentWeight, maxWeight) / (float) maxWeight) * barWidth);
        if (overburdened) {
            fillWidth = barWidth;
        }

        guiGraphics.drawString(font, label, x, y, textColor, true);
        // The bar is drawn in three passes, each over the last: a translucent one-pixel border,
        // the dark track, and then the fill.
        guiGraphics.fill(barX - 1, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0xA0000000);
        guiGraphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0xFF202020);
        guiGraphics.fill(barX, barY, barX + fillWidth, barY + barHeight, overburdened ? 0xFFFF5555 : 0xFFFFFFFF);
    }
}
