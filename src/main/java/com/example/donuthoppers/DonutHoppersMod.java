package com.example.donuthoppers;

import com.example.donuthoppers.command.DonutHopperCommand;
import com.example.donuthoppers.config.DonutHopperConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;

/**
 * The mod's start: loads the settings, registers /hopper and keeps the running server for the
 * menus.
 */
public final class DonutHoppersMod implements ModInitializer {
    private static MinecraftServer server;

    @Override
    public void onInitialize() {
        DonutHopperConfig.load();
        DonutHopperCommand.register();
        ServerLifecycleEvents.SERVER_STARTED.register(started -> server = started);
        ServerLifecycleEvents.SERVER_STOPPED.register(stopped -> server = null);
    }

    /** The running server, or null when no world is open. */
    public static MinecraftServer server() {
        return server;
    }
}
