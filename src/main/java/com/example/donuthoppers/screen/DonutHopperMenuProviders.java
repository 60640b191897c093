package com.example.donuthoppers.screen;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;

/**
 * Factory for the four Donut Hopper menu screens (main + 3 submenus).
 * Each provider creates its handler when the menu is opened and titles the
 * inventory screen with a small-caps label.
 */
public final class DonutHopperMenuProviders {
    private DonutHopperMenuProviders() {
    }

    /**
     * Each call returns a new provider. Opening it builds a fresh handler and container, so the
     * screen always reflects current state.
     */
    public static MenuProvider forMain() {
        return new SimpleMenuProvider(
                (syncId, playerInv, p) -> new DonutHopperScreenHandler(syncId, playerInv),
                titled("ʜᴏᴘᴘᴇʀ")
        );
    }

    public static MenuProvider forSpeed() {
        return new SimpleMenuProvider(
                (syncId, playerInv, p) -> new DonutHopperSpeedScreenHandler(syncId, playerInv),
                titled("ꜱᴘᴇᴇᴅ")
        );
    }

    /**
     * The provider's player argument is unused, and the handler reads shared state instead.
     */
    public static MenuProvider forAmount() {
        return new SimpleMenuProvider(
                (syncId, playerInv, p) -> new DonutHopperAmountScreenHandler(syncId, playerInv),
                titled("ᴀᴍᴏᴜɴᴛ")
        );
    }

    public static MenuProvider forPreset() {
        return new SimpleMenuProvider(
                (syncId, playerInv, p) -> new DonutHopperPresetScreenHandler(syncId, playerInv),
                titled("ᴘʀᴇꜱᴇᴛ")
        );
    }

    /**
     * Italics are turned off so the small-caps title renders upright.
     */
    private static Component titled(String text) {
        return Component.literal(text).setStyle(Style.EMPTY.withItalic(false));
    }
}
