package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Stand-in for the game's start: loads the mods, then runs a single-player world (a server player
 * and the client's Minecraft) from typed commands, one a line. After each command the server
 * player's items, experience levels and synched data reach the client's player.
 */
public final class Main {
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private static final String USAGE = "commands: give <count> [main|offhand|armor], xp <levels>, hud, inventory, click <x> <y> [button] (after inventory), sprint, rejoin";

    private final PrintStream out;
    private final Minecraft minecraft = new Minecraft();
    private ServerPlayer server = new ServerPlayer();
    private InventoryScreen screen;

    public Main(PrintStream out) throws Exception {
        this.out = out;
        StandInLoader.loadMods();
        // The lambda reads the field at each call, so it always yields the current server player,
        // including after rejoin.
        PacketDistributor.server = () -> server;
        minecraft.player = new LocalPlayer();
        sync();
    }

    public static void main(String[] args) throws Exception {
        new Main(System.out).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public void run(BufferedReader in) throws IOException {
        out.println(USAGE);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                command(line.trim().split("\\s+"));
            } catch (NumberFormatException | IndexOutOfBoundsException malformed) {
                out.println(USAGE);
            }
            sync();
        }
    }

    private void command(String[] words) {
        switch (words[0]) {
            case "give" -> give(Integer.parseInt(words[1]), words.length > 2 ? words[2] : "main");
            case "xp" -> server.giveExperienceLevels(Integer.parseInt(words[1]));
            case "hud" -> minecraft.gui.render(graphics(), DeltaTracker.ZERO);
            case "inventory" -> {
                screen = new InventoryScreen(minecraft.player);
                screen.init(minecraft, GUI_WIDTH, GUI_HEIGHT);
                screen.render(graphics(), 0, 0, 0);
            }
            case "click" -> {
                int x = Integer.parseInt(words[1]);
                int y = Integer.parseInt(words[2]);
                if (screen == null) {
                    out.println(USAGE);
                    return;
                }
                out.println("clicked: " + screen.mouseClicked(x, y, words.length > 3 ? Integer.parseInt(words[3]) : 0));
                // Synced before rendering so a purchase made by this click already shows in the
                // drawn panel.
                sync();
                screen.render(graphics(), x, y, 0);
            }
            case "sprint" -> {
                minecraft.player.sprintKeyDown = true;
                minecraft.player.aiStep();
                minecraft.player.sprintKeyDown = false;
                out.println("sprinting: " + minecraft.player.isSprinting());
            }
            case "rejoin" -> {
                CompoundTag saved = new CompoundTag();
                server.addAdditionalSaveData(saved);
                // The new player starts from default synched data, so only what the save tag holds
                // carries over.
                server = new ServerPlayer();
                server.readAdditionalSaveData(saved);
                minecraft.player = new LocalPlayer();
                screen = null;
            }
            default -> out.println(USAGE);
        }
    }

    private void give(int count, String part) {
        List<ItemStack> slots = switch (part) {
            case "main" -> server.getInventory().items;
            case "offhand" -> server.getInventory().offhand;
            case "armor" -> server.getInventory().armor;
            default -> throw new IndexOutOfBoundsException(part);
        };
        int slot = slots.indexOf(ItemStack.EMPTY);
        if (slot < 0) {
            out.println("no empty " + part + " slot");
        } else {
            slots.set(slot, new ItemStack(count));
        }
    }

    private GuiGraphics graphics() {
        return new GuiGraphics(out, GUI_WIDTH, GUI_HEIGHT);
    }

    /** What the game's network carries from the server player to the client's player. */
    private void sync() {
        LocalPlayer player = minecraft.player;
        Collections.copy(player.getInventory().items, server.getInventory().items);
        Collections.copy(player.getInventory().armor, server.getInventory().armor);
        Collections.copy(player.getInventory().offhand, server.getInventory().offhand);
        player.experienceLevel = server.experienceLevel;
        // Copies every synched value each time, unlike the game, which sends only values that
        // changed.
        player.getEntityData().assignValues(server.getEntityData());
    }
}
