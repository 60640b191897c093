// Stand-in for Minecraft's ServerPlayer: the server's player, whose open menu the client shows.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private int containerCounter;

    /** Closes the open menu, then opens the provider's menu and shows it on the client. */
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        containerMenu = menu;
        menu.broadcastChanges();
        Minecraft.getInstance().setScreen(new AbstractContainerScreen<>(menu, getInventory(), provider.getDisplayName()));
        return OptionalInt.of(containerCounter);
    }

    /** The client's screen closes first, then the menu is removed and the player is back on their inventory. */
    public void closeContainer() {
        Minecraft.getInstance().setScreen(null);
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }
}
