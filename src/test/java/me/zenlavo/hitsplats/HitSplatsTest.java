/*
 * Runs the plugin through StandInServer.main with kind/damage argument pairs and compares
 * everything it prints, swapping System.out for a buffer around each run. lines() wraps the
 * expected output in the enable and disable messages.
 */
package me.zenlavo.hitsplats;

import static net.md_5.bungee.api.ChatColor.*;
import static org.junit.Assert.*;

import java.io.*;
import org.junit.Test;
import standin.StandInServer;

public class HitSplatsTest {
    static String run(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        // The finally restores System.out even when main throws, so a failed run cannot swallow
        // later output.
        try { StandInServer.main(args); } finally { System.setOut(out); }
        return buffer.toString();
    }

    static String lines(String... lines) { return "HitSplats online!\n" + String.join("\n", lines) + "\nHitSplats offline!\n"; }

    @Test public void playerHitLabelsAttackerAndShowsCloud() throws Exception {
        // 10.04 gets the loud style but shows as 10.0; the particle cloud sits 1.5 above the
        // victim at x 2, the label 1.35 above the attacker at x 0.
        String loud = DARK_RED + "" + BOLD + "10.0!!!", plain = RED + "" + BOLD + "10.0", cloud = "30 REDSTONE at (2.0, 65.5, 0.0)";
        assertEquals(lines(cloud, loud + " at (0.0, 65.35, 0.0)", cloud, plain + " at (0.0, 65.35, 0.0)",
                "tick 60: " + loud + " removed", "tick 60: " + plain + " removed"), run("player", "10.04", "player", "10"));
    }

    @Test public void mobHitLabelsVictim() throws Exception {
        String loud = GOLD + "" + BOLD + "10.0!!!", plain = DARK_GREEN + "" + BOLD + "10.0";
        assertEquals(lines(loud + " at (2.0, 65.35, 0.0)", plain + " at (2.0, 65.35, 0.0)",
                "tick 20: " + loud + " removed", "tick 20: " + plain + " removed"), run("mob", "10.04", "mob", "10"));
        // A trailing "stop" skips the scheduled removal, so the label is removed during shutdown,
        // after the offline message and still at tick 0.
        assertTrue(run("mob", "10", "stop").endsWith("offline!\ntick 0: " + plain + " removed\n"));
    }

    @Test public void armorStandsGetNoLabelAndOnlyInvisibleOnesAreSpared() throws Exception {
        assertEquals(lines("cancelled"), run("hologram", "3"));
        assertEquals("HitSplats online!\nHitSplats offline!\n", run("stand", "3"));
    }
}
