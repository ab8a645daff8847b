/*
 * Adds a collapsible weight panel to the player inventory screen. A small toggle at the screen's
 * top-right opens a panel showing load, a load bar, upgrade level, next cost and an upgrade
 * button. Rendering runs after vanilla's render, and clicks are intercepted before vanilla's
 * handler, so the overlay draws on top and claims its own clicks. Both paths recompute the shared
 * layout fields first. The upgrade button only sends a request through OverburdenNetworking; the
 * level change itself happens elsewhere.
 */
package com.elvetro.overburden.mixin.client;

import com.elvetro.overburden.OverburdenLogic;
import com.elvetro.overburden.network.OverburdenNetworking;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(InventoryScreen.class)
public abstract class InventoryScreenMixin extends AbstractContainerScreen<InventoryMenu> {
    @Unique
    private static final Component OVERBURDEN_TITLE = Component.literal("Overburden");
    @Unique
    private static final Component OVERBURDEN_LOAD_LABEL = Component.literal("Load");
    /**
     * The "+10" is a literal and does not follow Overburden.WEIGHT_PER_UPGRADE if that value
     * changes.
     */
    @Unique
    private static final Component OVERBURDEN_UPGRADE_LABEL = Component.literal("Upgrade +10");

    @Unique
    private static final int OVERBURDEN_TOGGLE_SIZE = 16;
    @Unique
    private static final int OVERBURDEN_PANEL_WIDTH = 86;
    @Unique
    private static final int OVERBURDEN_PANEL_HEIGHT = 76;
    @Unique
    private static final int OVERBURDEN_BUTTON_HEIGHT = 14;

    /**
     * The open state lives on this screen instance and starts false; only the toggle click flips
     * it.
     */
    @Unique
    private boolean overburden$panelOpen;
    /**
     * These cached positions are shared between rendering and click handling and are valid only
     * after overburden$updateLayout has run.
     */
    @Unique
    private int overburden$toggleX;
    @Unique
    private int overburden$toggleY;
    @Unique
    private int overburden$panelX;
    @Unique
    private int overburden$panelY;
    @Unique
    private int overburden$upgradeButtonX;
    @Unique
    private int overburden$upgradeButtonY;
    @Unique
    private int overburden$upgradeButtonWidth;

    protected InventoryScreenMixin(InventoryMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    /**
     * Draws only while a client player exists; the toggle is always shown and the panel only when
     * open.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"))
    private void overburden$renderOverlay(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        Player player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }

        // Layout is recomputed every frame because it depends on leftPos and topPos, which the
        // screen may change.
        overburden$updateLayout();
        overburden$renderToggle(guiGraphics, mouseX, mouseY);

        if (!overburden$panelOpen) {
            return;
        }

        int currentWeight = OverburdenLogic.calculateWeight(player);
        int maxWeight = OverburdenLogic.getMaxWeight(player);
        int upgradeLevel = OverburdenLogic.getUpgradeLevel(player);
        int nextCost = OverburdenLogic.getNextUpgradeCost(upgradeLevel);
        // Affordability here is the client's view and only changes the button's look; the click
        // handler checks it again before sending a request.
        boolean canAfford = player.experienceLevel >= nextCost;
        boolean overburdened = currentWeight > maxWeight;
        int accentColor = overburdened ? 0xFF9F3B36 : 0xFF8C7A4A;

        int panelLeft = overburden$panelX;
        int panelTop = overburden$panelY;
        int panelRight = panelLeft + OVERBURDEN_PANEL_WIDTH;
        int panelBottom = panelTop + OVERBURDEN_PANEL_HEIGHT;
        int barLeft = panelLeft + 6;
        int barTop = panelTop + 24;
        int barWidth = OVERBURDEN_PANEL_WIDTH - 12;
        // Uses the same capped ratio as the HUD, but over a 74-pixel bar: 50 of 100 gives 37.
        int filledWidth = maxWeight <= 0 ? barWidth : Math.round((Math.min(currentWeight, maxWeight) / (float) maxWeight) * barWidth);
        if (overburdened) {
            filledWidth = barWidth;
        }

        guiGraphics.fill(panelLeft - 1, panelTop - 1, panelRight + 1, panelBottom + 1, 0xFF1E1A17);
        guiGraphics.fill(panelLeft, panelTop, panelRight, panelBottom, 0xF0C6B98A);
        guiGraphics.fill(panelLeft + 1, panelTop + 1, panelRight - 1, panelBottom - 1, 0xF034312D);
        guiGraphics.fill(panelLeft + 1, panelTop + 1, panelRight - 1, panelTop + 13, accentColor);

        guiGraphics.drawCenteredString(this.font, OVERBURDEN_TITLE, panelLeft + OVERBURDEN_PANEL_WIDTH / 2, panelTop + 4, 0xFFF6F0DA);
        guiGraphics.drawString(this.font, OVERBURDEN_LOAD_LABEL, panelLeft + 6, panelTop + 16, 0xFFE8DFC4, false);
        guiGraphics.drawString(
            this.font,
            currentWeight + " / " + maxWeight,
            panelRight - 6 - this.font.width(currentWeight + " / " + maxWeight),
            panelTop + 16,
            overburdened ? 0xFFFF8A80 : 0xFFFFFFFF,
            false
        );

        guiGraphics.fill(barLeft, barTop, barLeft + barWidth, barTop + 6, 0xFF1F1B18);
        guiGraphics.fill(barLeft + 1, barTop + 1, barLeft + barWidth - 1, barTop + 5, 0xFF5A5147);
        // The fill sits inside a one-pixel inset, so it is drawn two pixels narrower than
        // filledWidth and clamped at 0; 37 becomes 35 pixels.
        guiGraphics.fill(barLeft + 1, barTop + 1, barLeft + 1 + Math.max(0, filledWidth - 2), barTop + 5, overburdened ? 0xFFE0574F : 0xFFF4E6BE);

        guiGraphics.drawString(this.font, "Level " + upgradeLevel, panelLeft + 6, panelTop + 34, 0xFFE8DFC4, false);
        guiGraphics.drawString(this.font, "Next " + nextCost + "L", panelLeft + 6, panelTop + 44, 0xFFE8DFC4, false);

        int buttonColor = canAfford ? 0xFF7A6A3F : 0xFF4D4944;
        int textColor = canAfford ? 0xFFF8F1DA : 0xFFB2AAA0;
        // The hover highlight appears only when the upgrade is affordable, so a greyed-out button
        // does not react to the mouse.
        if (canAfford && overburden$isWithin(mouseX, mouseY, overburden$upgradeButtonX, overburden$upgradeButtonY, overburden$upgradeButtonWidth, OVERBURDEN_BUTTON_HEIGHT)) {
            buttonColor = 0xFF9A8753;
        }

        guiGraphics.fill(
            overburden$upgradeButtonX - 1,
            overburden$upgradeButtonY - 1,
            overburden$upgradeButtonX + overburden$upgradeButtonWidth + 1,
            overburden$upgradeButtonY + OVERBURDEN_BUTTON_HEIGHT + 1,
            0xFF1E1A17
        );
        guiGraphics.fill(
            overburden$upgradeButtonX,
            overburden$upgradeButtonY,
            overburden$upgradeButtonX + overburden$upgradeButtonWidth,
            overburden$upgradeButtonY + OVERBURDEN_BUTTON_HEIGHT,
            buttonColor
        );
        guiGraphics.drawCenteredString(
            this.font,
            OVERBURDEN_UPGRADE_LABEL,
            overburden$upgradeButtonX + overburden$upgradeButtonWidth / 2,
            overburden$upgradeButtonY + 3,
            textColor
        );
    }

    /**
     * Runs before vanilla's click handling and reacts only to the left button (0); setting a
     * return value cancels vanilla's handling for that click.
     */
    @Inject(method = "mouseClicked(DDI)Z", at = @At("HEAD"), cancellable = true)
    private void overburden$handleOverlayClicks(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        if (button != 0) {
            return;
        }

        // Layout is refreshed here too, since a click can arrive before any render has set the
        // positions.
        overburden$updateLayout();
        // The toggle is tested first and works whether or not the panel is open.
        if (overburden$isWithin(mouseX, mouseY, overburden$toggleX, overburden$toggleY, OVERBURDEN_TOGGLE_SIZE, OVERBURDEN_TOGGLE_SIZE)) {
            overburden$panelOpen = !overburden$panelOpen;
            cir.setReturnValue(true);
            return;
        }

        if (!overburden$panelOpen) {
            return;
        }

        Player player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }

        int nextCost = OverburdenLogic.getNextUpgradeCost(player);
        // A click on the button is consumed even when unaffordable, so it never reaches the slots
        // underneath; a request is sent only when the client sees enough levels.
        if (overburden$isWithin(mouseX, mouseY, overburden$upgradeButtonX, overburden$upgradeButtonY, overburden$upgradeButtonWidth, OVERBURDEN_BUTTON_HEIGHT)) {
            if (player.experienceLevel >= nextCost) {
                OverburdenNetworking.sendUpgradeRequest();
            }
            cir.setReturnValue(true);
            return;
        }

        // Any other click inside the open panel is swallowed; clicks outside the panel fall
        // through to the normal inventory handling.
        if (overburden$isWithin(mouseX, mouseY, overburden$panelX, overburden$panelY, OVERBURDEN_PANEL_WIDTH, OVERBURDEN_PANEL_HEIGHT)) {
            cir.setReturnValue(true);
        }
    }

    @Unique
    private void overburden$renderToggle(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        boolean hovered = overburden$isWithin(mouseX, mouseY, overburden$toggleX, overburden$toggleY, OVERBURDEN_TOGGLE_SIZE, OVERBURDEN_TOGGLE_SIZE);
        guiGraphics.fill(
            overburden$toggleX - 1,
            overburden$toggleY - 1,
            overburden$toggleX + OVERBURDEN_TOGGLE_SIZE + 1,
            overburden$toggleY + OVERBURDEN_TOGGLE_SIZE + 1,
            0xFF1E1A17
        );
        guiGraphics.fill(
            overburden$toggleX,
            overburden$toggleY,
            overburden$toggleX + OVERBURDEN_TOGGLE_SIZE,
            overburden$toggleY + OVERBURDEN_TOGGLE_SIZE,
            hovered ? 0xFF7A6A3F : 0xFF5B5147
        );
        guiGraphics.drawCenteredString(
            this.font,
            overburden$panelOpen ? "-" : "+",
            overburden$toggleX + OVERBURDEN_TOGGLE_SIZE / 2,
            overburden$toggleY + 4,
            0xFFF8F1DA
        );
    }

    /**
     * Anchors everything to the right edge of the inventory image: the toggle 4 pixels in from the
     * top-right corner, and the panel 6 pixels from the right edge and 24 below the top, so the
     * panel sits under the toggle.
     */
    @Unique
    private void overburden$updateLayout() {
        overburden$toggleX = this.leftPos + this.imageWidth - OVERBURDEN_TOGGLE_SIZE - 4;
        overburden$toggleY = this.topPos + 4;
        overburden$panelX = this.leftPos + this.imageWidth - OVERBURDEN_PANEL_WIDTH - 6;
        overburden$panelY = this.topPos + 24;
        overburden$upgradeButtonX = overburden$panelX + 6;
        // The button is 6 pixels above the panel's bottom edge, at panelY + 76 - 14 - 6 = panelY +
        // 56, with 6-pixel side margins.
        overburden$upgradeButtonY = overburden$panelY + OVERBURDEN_PANEL_HEIGHT - OVERBURDEN_BUTTON_HEIGHT - 6;
        overburden$upgradeButtonWidth = OVERBURDEN_PANEL_WIDTH - 12;
    }

    /**
     * Uses half-open bounds: a 16-wide toggle at x = 100 accepts 100 up to, but not including,
     * 116.
     */
    @Unique
    private boolean overburden$isWithin(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
