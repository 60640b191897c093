// Stand-in for Minecraft's MenuType: the kind of screen a menu shows in.
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>();
}
