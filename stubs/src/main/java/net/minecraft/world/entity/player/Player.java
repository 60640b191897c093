// Stand-in for Minecraft's Player: an inventory and the menu that is open.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public abstract class Player {
    private final Inventory inventory = new Inventory(this);
    /** The player's own inventory, open when no other menu is. */
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0) {
        @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
        @Override public boolean stillValid(Player player) { return true; }
    };
    public AbstractContainerMenu containerMenu = inventoryMenu;

    public Inventory getInventory() {
        return inventory;
    }
}
