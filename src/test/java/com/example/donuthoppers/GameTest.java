package com.example.donuthoppers;

import com.example.donuthoppers.state.DonutHopperState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in game with the mod once, as the README's start does, and opens a new world for each test. */
abstract class GameTest {
    static {
        Main.start();
    }

    @BeforeEach
    void openWorld() {
        DonutHopperState.resetDefaults();
        Main.openWorld();
    }

    @AfterEach
    void closeWorld() {
        Main.closeWorld();
    }

    static void play(String... lines) {
        for (String line : lines) Main.run(line);
    }

    static String title() {
        return Minecraft.getInstance().screen == null ? null : Minecraft.getInstance().screen.getTitle().getString();
    }

    /** A slot of the open menu as the client shows it. */
    static ItemStack slot(int slot) {
        return ((AbstractContainerScreen<?>) Minecraft.getInstance().screen).getMenu().remoteSlots.get(slot);
    }

    static String name(int slot) {
        return slot(slot).isEmpty() ? null : slot(slot).getHoverName().getString();
    }

    static String firstLore(int slot) {
        return slot(slot).get(DataComponents.LORE).lines().get(0).getString();
    }
}
