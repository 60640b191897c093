// Stand-in for Minecraft's game main: runs the mods' entrypoints, opens one singleplayer world and plays typed lines.
package net.minecraft.client.main;

import carpettisaddition.CarpetTISAdditionSettings;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Plays a scripted session in place of the game loop: after the entrypoints run and a world opens,
 * each line from standard input is played, queued server tasks run and the open menu's slots
 * print, until end of input or "quit" closes the world.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        start();
        openWorld();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) run(line.trim());
        }
        closeWorld();
    }

    /** Creates the client and calls every "main", then every "client" entrypoint. */
    public static void start() {
        new Minecraft();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    /** Starts an integrated server (not published) and joins it with one player. */
    public static void openWorld() {
        Minecraft minecraft = Minecraft.getInstance();
        IntegratedServer server = new IntegratedServer();
        minecraft.setSingleplayerServer(server);
        server.start();
        minecraft.player = new ServerPlayer();
        minecraft.mouseHandler.grabMouse();
    }

    public static void closeWorld() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.screen = null;
        minecraft.player = null;
        minecraft.getSingleplayerServer().stop();
        minecraft.setSingleplayerServer(null);
    }

    /** Plays one line, runs the tasks it queued on the server, then prints what the player sees. */
    public static void run(String line) {
        Minecraft minecraft = Minecraft.getInstance();
        IntegratedServer server = minecraft.getSingleplayerServer();
        String[] words = line.split("\\s+");
        switch (words[0]) {
            // "console /x" runs /x as the server console with no player, so commands that need a
            // player throw.
            case "console" -> command(line.substring("console".length()).trim(), new CommandSourceStack(server, null));
            case "click" -> click(Integer.parseInt(words[1]), ContainerInput.PICKUP);
            case "shift" -> click(Integer.parseInt(words[1]), ContainerInput.QUICK_MOVE);
            case "esc" -> {
                if (minecraft.screen != null) minecraft.player.closeContainer();
            }
            case "lan" -> server.publishServer();
            case "setblock", "put", "show", "tick", "carpet" -> world(words, server);
            default -> {
                if (line.startsWith("/")) command(line, new CommandSourceStack(server, minecraft.player));
                else System.out.println("Unknown line: " + line);
            }
        }
        server.runAllTasks();
        printScreen(minecraft);
    }

    /** The lines that build and run hoppers; an unknown block, item or rule name is an error. */
    private static void world(String[] words, IntegratedServer server) {
        Level level = server.overworld();
        try {
            switch (words[0]) {
                case "setblock" -> {
                    // Word 4, upper-cased, names a Blocks field, and a sixth word sets the hopper
                    // facing.
                    BlockState state = ((Block) Blocks.class.getField(upper(words[4])).get(null)).defaultBlockState();
                    if (words.length > 5) state = state.setValue(HopperBlock.FACING, Direction.valueOf(upper(words[5])));
                    level.setBlock(pos(words), state);
                }
                case "put" -> ((Container) level.getBlockEntity(pos(words))).setItem(Integer.parseInt(words[4]),
                        new ItemStack((Item) Items.class.getField(upper(words[5])).get(null), Integer.parseInt(words[6])));
                case "show" -> {
                    System.out.println(level.getBlockState(pos(words)));
                    if (level.getBlockEntity(pos(words)) instanceof Container container) {
                        for (int slot = 0; slot < container.getContainerSize(); slot++) printSlot(slot, container.getItem(slot));
                    }
                }
                case "tick" -> {
                    // No count means one tick, and each tick also drains server tasks and fires
                    // the client end-tick event.
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        level.tick();
                        server.runAllTasks();
                        Minecraft.getInstance().tick();
                    }
                }
                // "carpet name value" sets that static boolean rule field; any value other than
                // true, in any case, sets false.
                default -> CarpetTISAdditionSettings.class.getField(words[1]).setBoolean(null, Boolean.parseBoolean(words[2]));
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }

    private static String upper(String name) {
        return name.toUpperCase(Locale.ROOT);
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static void command(String line, CommandSourceStack source) {
        try {
            int result = source.getServer().getCommands().getDispatcher().execute(line.substring(1), source);
            System.out.println("result " + result);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }

    /** A left or shift click on the open screen, handed to the server's menu. */
    private static void click(int slot, ContainerInput input) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!(minecraft.screen instanceof AbstractContainerScreen<?> screen)) return;
        ScreenMouseEvents.beforeMouseClick(screen).invoker().beforeMouseClick(screen, 0, 0, 0);
        ServerPlayer player = minecraft.player;
        // The click reaches the menu only while the server still has this screen's menu open.
        if (player.containerMenu == screen.getMenu()) player.containerMenu.clicked(slot, 0, input, player);
    }

    private static void printScreen(Minecraft minecraft) {
        if (!(minecraft.screen instanceof AbstractContainerScreen<?> screen)) {
            System.out.println("no menu open");
            return;
        }
        System.out.println("menu " + screen.getTitle().getString());
        List<ItemStack> slots = screen.getMenu().remoteSlots;
        for (int slot = 0; slot < slots.size(); slot++) printSlot(slot, slots.get(slot));
    }

    /** A non-empty slot: number, name, count, then its lore lines. */
    private static void printSlot(int slot, ItemStack stack) {
        if (stack.isEmpty()) return;
        StringBuilder text = new StringBuilder(stack.getHoverName().getString()).append(" x").append(stack.getCount());
        ItemLore lore = stack.get(DataComponents.LORE);
        if (lore != null) lore.lines().forEach(line -> text.append("\n      ").append(line.getString()));
        System.out.println("  " + slot + " " + text);
    }
}
