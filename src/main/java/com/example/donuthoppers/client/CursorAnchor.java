package com.example.donuthoppers.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

/**
 * Tracks a short window of client ticks during which the cursor lock should be
 * suppressed while one of our hopper container screens is open.
 */
public final class CursorAnchor {
    private static final String[] OUR_TITLES = {
        "ʜᴏᴘᴘᴇʀ",
        "ꜱᴘᴇᴇᴅ",
        "ᴀᴍᴏᴜɴᴛ",
        "ᴘʀᴇꜱᴇᴛ"
    };

    // Remaining client ticks during which the cursor lock is suppressed.
    private static int suppressLockTicks;

    private CursorAnchor() {}

    /** True only for a container screen whose title starts with one of our container titles. */
    public static boolean isHopperScreen(Screen screen) {
        // Titles are matched by prefix, so a title may carry extra text after one of these names.
        if (!(screen instanceof AbstractContainerScreen<?>)) return false;
        if (screen.getTitle() == null) return false;
        String t = screen.getTitle().getString();
        if (t == null) return false;
        for (String title : OUR_TITLES) {
            if (t.startsWith(title)) return true;
        }
        return false;
    }

    /**
     * Suppression only happens with an integrated server; otherwise every method here does nothing
     * and shouldSuppressLock is false.
     */
    public static boolean active() {
        Minecraft mc = Minecraft.getInstance();
        return mc != null && mc.hasSingleplayerServer();
    }

    /** Starts a full suppression window. */
    public static void captureFromCurrent() {
        if (!active()) return;
        suppressLockTicks = 8;
    }

    /** True during the suppression window. */
    public static boolean shouldSuppressLock() {
        return active() && suppressLockTicks > 0;
    }

    /** Called after a hopper screen initializes; ensures a short suppression window. */
    public static void armRestoreOnNewScreen() {
        if (!active()) return;
        // max keeps a longer window already started by captureFromCurrent (8 ticks) from being cut
        // to 2.
        suppressLockTicks = Math.max(suppressLockTicks, 2);
    }

    /** Per-tick countdown of the suppression window. */
    public static void tick(Minecraft client) {
        // Outside a window the current screen is not inspected at all.
        if (suppressLockTicks <= 0) return;
        // If our container screen is no longer open, end the suppression.
        if (client != null && !isHopperScreen(client.screen)) {
            suppressLockTicks = 0;
            return;
        }
        suppressLockTicks--;
    }
}
