// Stand-in for Minecraft's Items: the items the mod and the stand-in game's lines use.
package net.minecraft.world.item;

/**
 * Only these twelve items exist here, while Minecraft's Items declares every vanilla item.
 */
public final class Items {
    public static final Item LEVER = new Item("lever");
    public static final Item REDSTONE_TORCH = new Item("redstone_torch");
    public static final Item CLOCK = new Item("clock");
    public static final Item ENCHANTED_BOOK = new Item("enchanted_book");
    public static final Item HOPPER = new Item("hopper");
    public static final Item BARRIER = new Item("barrier");
    public static final Item RED_STAINED_GLASS_PANE = new Item("red_stained_glass_pane");
    public static final Item LIME_STAINED_GLASS_PANE = new Item("lime_stained_glass_pane");
    public static final Item GOLDEN_APPLE = new Item("golden_apple");
    public static final Item ENDER_PEARL = new Item("ender_pearl");
    public static final Item COBBLESTONE = new Item("cobblestone");
    public static final Item IRON_INGOT = new Item("iron_ingot");

    private Items() {}
}
