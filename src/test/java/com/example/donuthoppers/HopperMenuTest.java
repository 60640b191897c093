/*
 * Drives the /hopper menus with scripted clicks and checks titles, item names and the settings
 * stored. The hopper helper runs the command through the server's dispatcher directly, so the test
 * sees its return value and any CommandSyntaxException; a null player stands for the console. On
 * the main menu slots 11 to 15 toggle, open speed, preset and amount, and reset; the speed and
 * amount menus confirm with 23, the preset menu confirms with 26 and leaves through 18.
 */
package com.example.donuthoppers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donuthoppers.config.DonutHopperConfig;
import com.example.donuthoppers.state.DonutHopperState;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class HopperMenuTest extends GameTest {
    private static int hopper(ServerPlayer player) throws CommandSyntaxException {
        MinecraftServer server = DonutHoppersMod.server();
        return server.getCommands().getDispatcher().execute("hopper", new CommandSourceStack(server, player));
    }

    @Test
    void hopperOpensTheMainMenu() throws CommandSyntaxException {
        // A player source gets the result 1 and the main menu.
        assertEquals(1, hopper(Minecraft.getInstance().player));
        assertEquals("ʜᴏᴘᴘᴇʀ", title());
        String[] names = {"ᴇɴᴀʙʟᴇᴅ", "ꜱᴘᴇᴇᴅ", "ᴘʀᴇꜱᴇᴛ", "ᴀᴍᴏᴜɴᴛ", "ʀᴇꜱᴇᴛ"};
        for (int slot = 11; slot <= 15; slot++) assertEquals(names[slot - 11], name(slot));
    }

    @Test
    void theConsoleGetsZeroAndNoMenu() throws CommandSyntaxException {
        // Without a player the command returns 0 and opens no screen.
        assertEquals(0, hopper(null));
        assertNull(title());
    }

    @Test
    void hopperIsUnknownOnceTheWorldIsOpenToLan() {
        play("lan");
        // After opening to LAN the command is rejected outright, not run with result 0.
        assertThrows(CommandSyntaxException.class, () -> hopper(Minecraft.getInstance().player));
        assertNull(title());
    }

    @Test
    void toggleSwitchesAndSaves() {
        play("/hopper", "click 11");
        assertSame(Items.REDSTONE_TORCH, slot(11).getItem());
        assertEquals("ᴅɪꜱᴀʙʟᴇᴅ", name(11));
        // Setting enabled back in memory only and reloading shows that the click saved disabled to
        // the file.
        DonutHopperState.setEnabled(true, false);
        DonutHopperConfig.load();
        assertFalse(DonutHopperState.isEnabled());

        play("click 11");
        // The icon is a lever while enabled and a redstone torch while disabled.
        assertSame(Items.LEVER, slot(11).getItem());
        assertTrue(DonutHopperState.isEnabled());
    }

    @Test
    void speedStepsClampHideAndConfirmStores() {
        // Two clicks on slot 10 take the shown speed from 8t down to its floor of 1t, where slots
        // 9 and 11 empty out; the stored ticks stay 8 until confirm.
        play("/hopper", "click 12", "click 10", "click 10");
        assertEquals("ꜱᴘᴇᴇᴅ", title());
        assertEquals("ꜱᴘᴇᴇᴅ: 1t", name(13));
        assertNull(name(9));
        assertNull(name(11));
        assertEquals(8, DonutHopperState.getTicks());

        // Confirm stores the edited 1 and returns to the main menu.
        play("click 23");
        assertEquals(1, DonutHopperState.getTicks());
        assertEquals("ʜᴏᴘᴘᴇʀ", title());
    }

    @Test
    void speedCancelAndEscapeReturnWithoutStoring() {
        play("/hopper", "click 12", "click 17", "click 21");
        assertEquals("ʜᴏᴘᴘᴇʀ", title());
        // Both slot 21 and escape return to the main menu, and neither stores the change made by
        // slot 17.
        play("click 12", "click 17", "esc");
        assertEquals("ʜᴏᴘᴘᴇʀ", title());
        assertEquals(8, DonutHopperState.getTicks());
    }

    @Test
    void amountStepsClampAtSixtyFourAndConfirmStores() {
        play("/hopper", "click 14");
        // Six clicks on slot 17 from 8 must reach 64 and stop there, with slot 15 emptied at the
        // cap.
        for (int i = 0; i < 6; i++) play("click 17");
        assertEquals("ᴀᴍᴏᴜɴᴛ: 64", name(13));
        assertNull(name(15));

        play("click 23");
        assertEquals(64, DonutHopperState.getAmount());
        assertEquals("ʜᴏᴘᴘᴇʀ", title());
    }

    @Test
    void presetMovesTheMarkAndConfirmAppliesAndSaves() {
        play("/hopper", "click 13");
        // The preset menu marks the preset matching the current settings; a click moves the mark
        // without applying it.
        assertEquals("ᴅᴏɴᴜᴛꜱᴍᴘ (selected)", name(13));
        play("click 15");
        assertEquals("ᴅᴏɴᴜᴛꜱᴍᴘ", name(13));
        assertEquals("ꜰᴀꜱᴛ (selected)", name(15));

        // Slot 26 applies FAST; setting ticks 8 in memory and reloading shows its 1 and 64 reached
        // the file.
        play("click 26");
        assertEquals("ʜᴏᴘᴘᴇʀ", title());
        DonutHopperState.setTicks(8, false);
        DonutHopperConfig.load();
        assertEquals(1, DonutHopperState.getTicks());
        assertEquals(64, DonutHopperState.getAmount());
    }

    @Test
    void customSettingsSelectNoPresetAndCancelOrConfirmOnlyReturn() {
        DonutHopperState.setTicks(3);
        play("/hopper", "click 13");
        // Ticks 3 with amount 8 match no preset, so DonutSMP carries no mark and confirming
        // changes nothing.
        assertEquals("ᴅᴏɴᴜᴛꜱᴍᴘ", name(13));
        play("click 26");
        assertEquals("ʜᴏᴘᴘᴇʀ", title());
        // Selecting the preset in slot 11 and leaving through slot 18 returns without applying it,
        // so ticks stay 3.
        play("click 13", "click 11", "click 18");
        assertEquals("ʜᴏᴘᴘᴇʀ", title());
        assertEquals(3, DonutHopperState.getTicks());
    }

    @Test
    void resetRestoresTheDefaultsAndTheCurrentLine() {
        DonutHopperState.setAmount(20);
        play("/hopper");
        // The preset button's first lore line names the matching preset, or Custom; amount 20
        // matches none.
        assertEquals("Current: Custom", firstLore(13));
        // Reset stores the defaults, so amount returns to 8 and the line to DonutSMP.
        play("click 15");
        assertEquals("Current: DonutSMP", firstLore(13));
        assertEquals(8, DonutHopperState.getAmount());
    }

    @Test
    void shiftClicksNeverActAndClicksStopAfterLan() {
        play("/hopper", "shift 11");
        assertTrue(DonutHopperState.isEnabled());
        // After LAN the open menu stays, but neither the toggle nor reset changes anything, and
        // the icon keeps its enabled name.
        play("lan", "click 11", "click 15");
        assertTrue(DonutHopperState.isEnabled());
        assertEquals("ᴇɴᴀʙʟᴇᴅ", name(11));
    }

    @Test
    void settingsSurviveARestartOfTheGame() {
        // Slot 15 raises the speed from 8 to 9 before confirm; after closing the world, setting 8
        // in memory and reloading, the speed menu shows 9t again.
        play("/hopper", "click 12", "click 15", "click 23");
        Main.closeWorld();
        DonutHopperState.setTicks(8, false);
        DonutHopperConfig.load();
        Main.openWorld();
        play("/hopper", "click 12");
        assertEquals("ꜱᴘᴇᴇᴅ: 9t", name(13));
    }
}
