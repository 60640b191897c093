/*
 * Runs the main settings menu as a server-side 9x3 chest menu filled by
 * DonutHopperIcons.populateMain. Toggle and reset change DonutHopperState, then repaint and
 * broadcast in place, because the button items read that state when they are built. Speed, preset
 * and amount each open their submenu, which returns here through DonutHopperMenuProviders.forMain.
 * Clicks act only in strict singleplayer.
 */
package com.example.donuthoppers.screen;

import com.example.donuthoppers.DonutHoppersMod;
import com.example.donuthoppers.runtime.DonutHopperRuntime;
import com.example.donuthoppers.state.DonutHopperState;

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
 * Main configuration GUI for Donut Hoppers in strict singleplayer.
 *
 * <pre>
 *   0  1  2  3  4  5  6  7  8
 *   9  10 [11 TOGGLE] [12 SPEED] [13 PRESET] [14 AMOUNT] [15 RESET] 16 17
 *   18 19 20 21 22 23 24 25 26
 * </pre>
 *
 * Only a left-click {@link ContainerInput#PICKUP} on a slot triggers an
 * action; other clicks are ignored and {@link #quickMoveStack} moves nothing.
 */
public final class DonutHopperScreenHandler extends ChestMenu {
    public DonutHopperScreenHandler(int syncId, Inventory playerInv) {
        this(syncId, playerInv, new SimpleContainer(DonutHopperIcons.CONTAINER_SIZE));
    }

    private DonutHopperScreenHandler(int syncId, Inventory playerInv, Container container) {
        super(MenuType.GENERIC_9x3, syncId, playerInv, container, DonutHopperIcons.CONTAINER_SIZE / 9);
        // Items are built from the current state when the menu is created, so returning from a
        // submenu shows the updated values.
        DonutHopperIcons.populateMain(container);
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        if (input != ContainerInput.PICKUP) {
            return;
        }

        // Every click is ignored on a dedicated server or a LAN-published world.
        if (!DonutHopperRuntime.isStrictSingleplayer(DonutHoppersMod.server())) {
            return;
        }

        // Negative ids, such as clicks outside the window, and ids in the player-inventory part of
        // the menu skip the switch.
        if (slotId < 0 || slotId >= DonutHopperIcons.CONTAINER_SIZE) {
            return;
        }

        switch (slotId) {
            case DonutHopperIcons.MAIN_TOGGLE:
                DonutHopperState.toggleEnabled();
                // Repaints after toggling so the lever or torch icon and its name match the new
                // state; broadcastChanges sends the changed slots to the client.
                DonutHopperIcons.populateMain(this.getContainer());
                broadcastChanges();
                break;
            case DonutHopperIcons.MAIN_SPEED:
                // This menu has no removed override, so being replaced by a submenu triggers no
                // reopen.
                if (player instanceof ServerPlayer sp) {
                    sp.openMenu(DonutHopperMenuProviders.forSpeed());
                }
                break;
            case DonutHopperIcons.MAIN_PRESET:
                if (player instanceof ServerPlayer sp) {
                    sp.openMenu(DonutHopperMenuProviders.forPreset());
                }
                break;
            case DonutHopperIcons.MAIN_AMOUNT:
                if (player instanceof ServerPlayer sp) {
                    sp.openMenu(DonutHopperMenuProviders.forAmount());
                }
                break;
            case DonutHopperIcons.MAIN_RESET:
                DonutHopperState.resetDefaults();
                DonutHopperIcons.populateMain(this.getContainer());
                broadcastChanges();
                break;
            default:
                break;
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
