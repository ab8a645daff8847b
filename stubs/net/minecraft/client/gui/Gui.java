package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;

/** Stand-in for Minecraft's HUD; the hotbar itself is not drawn. */
public class Gui {
    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        if (minecraft.player != null) {
            renderHotbarAndDecorations(guiGraphics, deltaTracker);
        }
    }

    private void renderHotbarAndDecorations(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
    }
}
