/*
 * Checks when the client grabs the mouse cursor around chest screens. A grab is detected by the
 * text "cursor grabbed" that the lines print to standard output. Switching between the mod's menus
 * must leave the cursor free, while escape from a hopper screen or from an unrelated chest grabs
 * it.
 */
package com.example.donuthoppers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

import org.junit.jupiter.api.Test;

class CursorTest extends GameTest {
    /** Whether the cursor was grabbed while the lines played. */
    private static boolean grabbedDuring(String... lines) {
        // System.out is swapped for a buffer and restored in finally, so a failing line does not
        // leave later output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true, StandardCharsets.UTF_8));
        try {
            play(lines);
        } finally {
            System.setOut(out);
        }
        // Only the presence of the phrase counts, so one grab or several both give true.
        return seen.toString(StandardCharsets.UTF_8).contains("cursor grabbed");
    }

    private static void openChest() {
        Minecraft.getInstance().player.openMenu(new SimpleMenuProvider((id, inventory, player) ->
                new ChestMenu(MenuType.GENERIC_9x3, id, inventory, new SimpleContainer(27), 3), Component.literal("Chest")));
    }

    @Test
    void theCursorStaysFreeBetweenTheModsMenus() {
        play("/hopper", "tick 5");
        // Slot 12 opens the speed menu and slot 21 cancels back to the main menu, so both screen
        // switches happen inside the capture.
        assertFalse(grabbedDuring("click 12", "tick 5", "click 21"));
        assertEquals("ʜᴏᴘᴘᴇʀ", title());
    }

    @Test
    void escapeGrabsTheCursorAndTheWindowEndsWithTheLastHopperScreen() {
        play("/hopper", "tick 10");
        assertTrue(grabbedDuring("esc"));

        // A tick passes after escaping the toggled main menu, then a plain chest opens; escaping
        // it must still grab, so nothing from the hopper screens carries over.
        play("/hopper", "click 11", "esc", "tick");
        openChest();
        assertTrue(grabbedDuring("esc"));
    }

    @Test
    void aScreenOfAnotherTitleArmsNoWindow() {
        openChest();
        // A screen titled "Chest" is not one of the mod's, so even after a click its escape grabs
        // the cursor.
        assertTrue(grabbedDuring("click 0", "esc"));
    }
}
