/*
 * Each test drives a fresh Main through typed commands and checks the lines its printing renderer
 * writes. The tests cover the HUD load text and bar, the inventory panel's toggle, the upgrade
 * purchase and its level cost, sprinting at the load limit, and keeping the level across a rejoin.
 * One test swaps PacketDistributor.server to check that no request leaves the client when levels
 * are short.
 */
package com.elvetro.overburden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import com.elvetro.overburden.network.UpgradeRequestPayload;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays the stand-in game: the toggle is at (281, 41), the panel at (209, 61), its button at (215, 117). */
class OverburdenTest {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Main game;

    @BeforeEach
    void startGame() throws Exception {
        game = new Main(new PrintStream(output, true));
    }

    /**
     * Each call clears the capture but not the game, so calls in one test build on each other; run
     * prints the usage line first.
     */
    private String play(String... lines) throws Exception {
        output.reset();
        game.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return output.toString();
    }

    @Test
    void hudShowsLoadWhiteUpToTheMaxAndRedAboveIt() throws Exception {
        // Nine armor items leave the load at 50 while one offhand item raises it to 101, so armor
        // is expected not to count; the bar is 26 pixels wide at half load and 52 at or above the
        // max.
        String half = play("give 50", "give 9 armor", "hud");
        assertTrue(half.contains("text 160 178 00FFFFFF 50 / 100\n") && half.contains("fill 214 181 240 186 FFFFFFFF"), half);
        String atMax = play("give 50", "hud");
        assertTrue(atMax.contains("00FFFFFF 100 / 100\n") && atMax.contains("fill 217 181 269 186 FFFFFFFF"), atMax);
        String over = play("give 1 offhand", "hud");
        assertTrue(over.contains("00FF5555 101 / 100\n") && over.contains("fill 217 181 269 186 FFFF5555"), over);
    }

    @Test
    void toggleOpensAndClosesThePanelForThePrimaryButtonOnly() throws Exception {
        // Button 1 is not handled, so no panel appears.
        String other = play("inventory", "click 285 45 1");
        assertTrue(other.contains("clicked: false") && !other.contains("Overburden"), other);
        String open = play("click 285 45");
        assertTrue(open.contains("clicked: true") && open.contains(" -\n"), open);
        for (String line : new String[] {"Overburden", "Load", "0 / 100", "Level 0", "Next 5L", "Upgrade +10"}) {
            assertTrue(open.contains(line), line);
        }
        assertTrue(open.contains("Next 5L\nfill 214 116 "), "the cost text sits above the button");
        assertTrue(play("click 220 70").contains("clicked: true"));
        String closed = play("click 285 45");
        assertTrue(closed.contains(" +\n") && !closed.contains("Overburden"), closed);
        // Left open, yet the new screen below starts closed.
        play("click 285 45");
        assertFalse(play("inventory").contains("Overburden"));
    }

    @Test
    void upgradeIsBoughtWithEnoughLevelsAndRefusedWithout() throws Exception {
        play("xp 4");
        // Sent straight to the server, skipping any client check; 4 levels against a cost of 5
        // must leave the max at 100.
        PacketDistributor.sendToServer(UpgradeRequestPayload.INSTANCE);
        assertTrue(play("xp 0", "hud").contains("0 / 100"));

        IPayloadContext server = PacketDistributor.server;
        // Any request sent while this is in place fails the test.
        PacketDistributor.server = () -> {
            throw new AssertionError("request sent without enough levels");
        };
        play("inventory", "click 285 45", "click 250 120");
        PacketDistributor.server = server;

        // 10 levels: the purchase leaves 5, too few for the next cost of 10.
        String bought = play("xp 6", "click 250 120", "hud");
        assertTrue(bought.contains("Level 1") && bought.contains("Next 10L") && bought.contains("FFB2AAA0 Upgrade +10"), bought);
        assertTrue(bought.contains("text 163 178 00FFFFFF 0 / 110"), bought);
    }

    @Test
    void sprintingStopsAboveTheMax() throws Exception {
        assertTrue(play("give 64", "give 36", "sprint").contains("sprinting: true"));
        assertTrue(play("give 1", "sprint").contains("sprinting: false"));
    }

    @Test
    void upgradeLevelOutlivesRejoiningAndNeverGoesNegative() throws Exception {
        // 15 levels: the first purchase costs 5 and leaves 10, the 110 max after rejoin shows
        // level 1 was saved, and the second purchase costs 10.
        String rejoined = play("xp 15", "inventory", "click 285 45", "click 250 120", "rejoin", "hud",
                "inventory", "click 285 45", "click 250 120");
        assertTrue(rejoined.contains("text 163 178 00FFFFFF 0 / 110") && rejoined.contains("Level 2"), rejoined);

        ServerPlayer player = new ServerPlayer();
        OverburdenLogic.setUpgradeLevel(player, -3);
        assertEquals(0, OverburdenLogic.getUpgradeLevel(player));
    }
}
