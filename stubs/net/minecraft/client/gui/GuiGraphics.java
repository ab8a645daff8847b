package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's renderer: prints each draw call as one line of text. */
public class GuiGraphics {
    private final PrintStream out;
    private final int width;
    private final int height;

    public GuiGraphics(PrintStream out, int width, int height) {
        this.out = out;
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        out.printf("fill %d %d %d %d %08X%n", minX, minY, maxX, maxY, color);
    }

    /**
     * Prints instead of drawing, ignores font and shadow, and returns nothing, unlike Minecraft's,
     * which returns an int.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        out.printf("text %d %d %08X %s%n", x, y, color, text);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }
}
