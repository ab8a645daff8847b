package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

/** Stand-in for Minecraft's InventoryScreen: draws its image as one fill and has no slots to click. */
public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(Player player) {
        super(new InventoryMenu(), player.getInventory(), Component.literal("Crafting"));
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Always false; Minecraft's screen handles slot clicks.
        return false;
    }
}
