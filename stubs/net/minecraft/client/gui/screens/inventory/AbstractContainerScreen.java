package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** Stand-in for Minecraft's AbstractContainerScreen: a 176 x 166 image centred on the screen. */
public abstract class AbstractContainerScreen<T> {
    protected Font font;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;

    /**
     * Ignores its arguments, unlike Minecraft's, which keeps menu, inventory and title.
     */
    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
    }

    public void init(Minecraft minecraft, int width, int height) {
        font = minecraft.font;
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }
}
