// Stand-in for Minecraft's ChestMenu: a menu over a container of 9-slot rows.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, Container container, int rows) {
        super(menuType, containerId);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    @Override
    public void broadcastChanges() {
        List<ItemStack> sent = new ArrayList<>();
        for (int slot = 0; slot < container.getContainerSize(); slot++) sent.add(container.getItem(slot).copy());
        remoteSlots = sent;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Always true in this stub; Minecraft's ChestMenu asks the container whether the player
        // may still use it.
        return true;
    }
}
