/*
 * Provides a chest-style menu for stepping a speed value up or down by fixed amounts. The edit
 * stays in this menu until confirmed, and only then is it written to DonutHopperState. Each
 * accepted click changes the pending value, redraws the icons through
 * DonutHopperIcons.populateAdjuster and pushes the change to the client. Cancel and confirm reopen
 * the main menu. Closing the menu any other way also reopens the main menu on a later server task,
 * unless a button has already set the navigation flag.
 */
package com.example.donuthoppers.screen;

import com.example.donuthoppers.DonutHoppersMod;
import com.example.donuthoppers.runtime.DonutHopperRuntime;
import com.example.donuthoppers.state.DonutHopperState;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * +/- adjuster for the hopper speed, stored in ticks and clamped to 1..64.
 * The value being edited is held in {@link #pending} until applied.
 * <ul>
 *   <li>Middle: [-10] [-5] [-1]   [+1] [+5] [+10]</li>
 *   <li>Bottom: [&lt;] back   [&gt;] apply + back</li>
 * </ul>
 */
public final class DonutHopperSpeedScreenHandler extends ChestMenu {

    private int pending;
    /**
     * navigateBack sets this before opening the main menu, so the removed() call caused by that
     * replacement does not schedule a second reopen.
     */
    private boolean navigatingAway = false;

    public DonutHopperSpeedScreenHandler(int syncId, Inventory playerInv) {
        this(syncId, playerInv, new SimpleContainer(DonutHopperIcons.CONTAINER_SIZE));
    }

    private DonutHopperSpeedScreenHandler(int syncId, Inventory playerInv, Container container) {
        super(MenuType.GENERIC_9x3, syncId, playerInv, container, DonutHopperIcons.CONTAINER_SIZE / 9);
        // Clamping the stored ticks here means a stored value outside the range opens as the
        // nearest bound.
        this.pending = clamp(DonutHopperState.getTicks());
        refresh();
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Any other input returns without calling super, so shift-clicks and drags never move
        // items through this menu.
        if (input != ContainerInput.PICKUP) return;
        if (!DonutHopperRuntime.isStrictSingleplayer(DonutHoppersMod.server())) return;
        // Slot ids at or above CONTAINER_SIZE belong to the player inventory, so they are ignored.
        if (slotId < 0 || slotId >= DonutHopperIcons.CONTAINER_SIZE) return;
        switch (slotId) {
            // Every step clamps before redrawing. For example, with pending at 3, the -5 button
            // computes -2, and clamp raises it to MIN_VALUE.
            case DonutHopperIcons.ADJ_MINUS_10 -> { pending = clamp(pending - 10); refresh(); broadcastChanges(); }
            case DonutHopperIcons.ADJ_MINUS_5  -> { pending = clamp(pending - 5);  refresh(); broadcastChanges(); }
            case DonutHopperIcons.ADJ_MINUS_1  -> { pending = clamp(pending - 1);  refresh(); broadcastChanges(); }
            case DonutHopperIcons.ADJ_PLUS_1   -> { pending = clamp(pending + 1);  refresh(); broadcastChanges(); }
            case DonutHopperIcons.ADJ_PLUS_5   -> { pending = clamp(pending + 5);  refresh(); broadcastChanges(); }
            case DonutHopperIcons.ADJ_PLUS_10  -> { pending = clamp(pending + 10); refresh(); broadcastChanges(); }
            case DonutHopperIcons.ADJ_CANCEL   -> navigateBack(player);
            // Confirm is the only path that stores pending; cancel discards it.
            case DonutHopperIcons.ADJ_CONFIRM  -> { DonutHopperState.setTicks(pending); navigateBack(player); }
            default -> {}
        }
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        if (navigatingAway) return;
        MinecraftServer server = DonutHoppersMod.server();
        if (server == null) return;
        if (!(player instanceof ServerPlayer sp)) return;
        // The check is deferred so it runs after the close finishes. The main menu is reopened
        // only if the player is back on the inventory menu and no other menu has opened.
        server.execute(() -> {
            if (sp.containerMenu == sp.inventoryMenu) {
                sp.openMenu(DonutHopperMenuProviders.forMain());
            }
        });
    }

    private void navigateBack(Player player) {
        navigatingAway = true;
        if (player instanceof ServerPlayer sp) {
            sp.openMenu(DonutHopperMenuProviders.forMain());
        }
    }

    private void refresh() {
        DonutHopperIcons.populateAdjuster(
                getContainer(), pending, "\ua731\u1d18\u1d07\u1d07\u1d05", "t", DonutHopperIcons.speedDisplayBase());
    }

    private static int clamp(int v) { return Math.max(DonutHopperIcons.MIN_VALUE, Math.min(DonutHopperIcons.MAX_VALUE, v)); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }

    @Override
    public boolean stillValid(Player player) { return true; }
}
