// Stand-in for Minecraft's AbstractContainerMenu: the server side of an open menu.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    /** The slots as the client last received them. */
    public List<ItemStack> remoteSlots = List.of();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.containerId = containerId;
    }

    public void clicked(int slotId, int button, ContainerInput input, Player player) {}

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void removed(Player player) {}

    /** Sends the slots to the client. */
    public void broadcastChanges() {}
}
