/*
 * Runs the preset submenu as a server-side 9x3 chest menu of display items. pending starts as the
 * preset that matches the current settings, or null if none does. Clicking one of the three preset
 * buttons replaces pending and repaints through DonutHopperIcons.populatePreset. CONFIRM writes
 * the chosen preset's ticks and amount to DonutHopperState and saves the config. CANCEL and
 * CONFIRM both call navigateBack to reopen the main menu, and closing any other way schedules that
 * reopen on the server task queue.
 */
package com.example.donuthoppers.screen;

import com.example.donuthoppers.DonutHoppersMod;
import com.example.donuthoppers.config.DonutHopperConfig;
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
 * Preset submenu — choose between Vanilla / DonutSMP / Fast, then
 * confirm or cancel.
 *
 *   - slot 11: VANILLA selector button
 *   - slot 13: DONUTSMP selector button
 *   - slot 15: FAST selector button
 *   - slot 18: CANCEL
 *   - slot 26: CONFIRM
 */
public final class DonutHopperPresetScreenHandler extends ChestMenu {
    /**
     * Stays null until a button is clicked if the current settings match no preset.
     */
    private DonutHopperPresets.Preset pending;
    /**
     * Set before navigateBack opens the main menu, so removed skips the deferred reopen it would
     * otherwise schedule.
     */
    private boolean navigatingAway = false;

    public DonutHopperPresetScreenHandler(int syncId, Inventory playerInv) {
        this(syncId, playerInv, new SimpleContainer(DonutHopperIcons.CONTAINER_SIZE));
    }

    private DonutHopperPresetScreenHandler(int syncId, Inventory playerInv, Container container) {
        super(MenuType.GENERIC_9x3, syncId, playerInv, container, DonutHopperIcons.CONTAINER_SIZE / 9);
        this.pending = DonutHopperPresets.matchCurrent();
        refresh();
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Non-pickup input returns without calling super, so shift-clicks, drags and swaps cannot
        // take the display items.
        if (input != ContainerInput.PICKUP) {
            return;
        }

        // Clicks do nothing unless the server is a local integrated world that is not opened to
        // LAN.
        if (!DonutHopperRuntime.isStrictSingleplayer(DonutHoppersMod.server())) {
            return;
        }

        if (slotId < 0 || slotId >= DonutHopperIcons.CONTAINER_SIZE) {
            return;
        }

        switch (slotId) {
            case DonutHopperIcons.PRE_VANILLA:
                pending = DonutHopperPresets.Preset.VANILLA;
                refresh();
                broadcastChanges();
                break;
            case DonutHopperIcons.PRE_DONUTSMP:
                pending = DonutHopperPresets.Preset.DONUTSMP;
                refresh();
                broadcastChanges();
                break;
            case DonutHopperIcons.PRE_FAST:
                pending = DonutHopperPresets.Preset.FAST;
                refresh();
                broadcastChanges();
                break;
            case DonutHopperIcons.PRE_CANCEL:
                navigateBack(player);
                break;
            case DonutHopperIcons.PRE_CONFIRM:
                // With nothing chosen, CONFIRM changes no settings and acts like CANCEL.
                if (pending != null) {
                    // Apply both values, then save the config once.
                    DonutHopperState.setTicks(pending.ticks, false);
                    DonutHopperState.setAmount(pending.amount, false);
                    DonutHopperConfig.save();
                }
                navigateBack(player);
                break;
            default:
                break;
        }
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        if (navigatingAway) {
            return;
        }
        MinecraftServer server = DonutHoppersMod.server();
        if (server == null || !(player instanceof ServerPlayer sp)) {
            return;
        }
        // Runs after the close has completed. It reopens the main menu only if the player is left
        // on the plain inventory, so a menu opened in between is not replaced.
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
        DonutHopperIcons.populatePreset(this.getContainer(), pending);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Always valid, so the menu stays open with no distance or block check.
        return true;
    }
}
