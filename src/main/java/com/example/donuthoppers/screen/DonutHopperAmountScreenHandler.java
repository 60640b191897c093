/*
 * Runs the amount submenu as a server-side 9x3 chest menu whose slots hold display items, not real
 * stock. The constructor seeds pending from DonutHopperState, clamped to MIN_VALUE..MAX_VALUE.
 * Each step button re-clamps pending, repaints the container through
 * DonutHopperIcons.populateAdjuster and broadcasts the change. Only CONFIRM writes pending back to
 * DonutHopperState. CANCEL and CONFIRM both call navigateBack to reopen the main menu, and closing
 * the screen any other way schedules that reopen on the server task queue.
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
 * Amount submenu — adjust the items-per-transfer value and return to the
 * main menu.
 *
 * <pre>
 *   0  1  2  3  4  5  6  7  8
 *   9  10 11 12 [13] 14 15 16 17
 *   18 19 20 [21 CANCEL] 22 [23 CONFIRM] 24 25 26
 * </pre>
 *
 * RED glass panes on slots 9-11 = subtract 10 / 5 / 1.
 * LIME glass panes on slots 15-17 = add 1 / 5 / 10.
 * Slot 13 current value display.
 * Slot 21 CANCEL.
 * Slot 23 CONFIRM.
 */
public final class DonutHopperAmountScreenHandler extends ChestMenu {
    /**
     * Value being edited, kept within 1..64 and not stored until CONFIRM.
     */
    private int pending;
    /**
     * Set by navigateBack before it opens the main menu, so removed, which fires when this menu is
     * replaced, skips its deferred reopen.
     */
    private boolean navigatingAway = false;

    public DonutHopperAmountScreenHandler(int syncId, Inventory playerInv) {
        this(syncId, playerInv, new SimpleContainer(DonutHopperIcons.CONTAINER_SIZE));
    }

    private DonutHopperAmountScreenHandler(int syncId, Inventory playerInv, Container container) {
        super(MenuType.GENERIC_9x3, syncId, playerInv, container, DonutHopperIcons.CONTAINER_SIZE / 9);
        // The clamp keeps a stored amount outside the adjuster's range displayable; a stored 100
        // becomes 64.
        this.pending = clamp(DonutHopperState.getAmount());
        refresh();
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Non-pickup input returns without calling super, so shift-clicks, drags and key swaps
        // cannot move the display items.
        if (input != ContainerInput.PICKUP) {
            return;
        }

        // Every click is ignored unless the server is a local integrated world that is not opened
        // to LAN.
        if (!DonutHopperRuntime.isStrictSingleplayer(DonutHoppersMod.server())) {
            return;
        }

        if (slotId < 0 || slotId >= DonutHopperIcons.CONTAINER_SIZE) {
            return;
        }

        switch (slotId) {
            case DonutHopperIcons.ADJ_MINUS_10:
                // Example: pending 4 minus 10 gives -6, which clamp raises to 1.
                pending = clamp(pending - 10);
                refresh();
                broadcastChanges();
                break;
            case DonutHopperIcons.ADJ_MINUS_5:
                pending = clamp(pending - 5);
                refresh();
                broadcastChanges();
                break;
            case DonutHopperIcons.ADJ_MINUS_1:
                pending = clamp(pending - 1);
                refresh();
                broadcastChanges();
                break;
            case DonutHopperIcons.ADJ_PLUS_1:
                pending = clamp(pending + 1);
                refresh();
                broadcastChanges();
                break;
            case DonutHopperIcons.ADJ_PLUS_5:
                pending = clamp(pending + 5);
                refresh();
                broadcastChanges();
                break;
            case DonutHopperIcons.ADJ_PLUS_10:
                pending = clamp(pending + 10);
                refresh();
                broadcastChanges();
                break;
            case DonutHopperIcons.ADJ_CANCEL:
                navigateBack(player);
                break;
            case DonutHopperIcons.ADJ_CONFIRM:
                DonutHopperState.setAmount(pending);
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
        // Deferred so the check runs after the close has finished. It reopens the main menu only
        // if the player is back on the plain inventory, so a menu opened in the meantime is not
        // replaced.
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
                this.getContainer(), pending,
                "ᴀᴍᴏᴜɴᴛ", "", DonutHopperIcons.amountDisplayBase()
        );
    }

    /**
     * Example: 70 becomes 64 and 0 becomes 1.
     */
    private static int clamp(int v) {
        return Math.max(DonutHopperIcons.MIN_VALUE, Math.min(DonutHopperIcons.MAX_VALUE, v));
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
