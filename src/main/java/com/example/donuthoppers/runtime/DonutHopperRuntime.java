/*
 * Decides whether the mod's behaviour may run. canApply accepts only a server-side level whose
 * server passes isStrictSingleplayer, which requires a local integrated singleplayer server that
 * is not published to LAN.
 */
package com.example.donuthoppers.runtime;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/**
 * Centralized singleplayer runtime gating helpers.
 */
public final class DonutHopperRuntime {
    private DonutHopperRuntime() {
    }

    public static boolean canApply(Level level) {
        if (level == null || level.isClientSide()) {
            return false;
        }

        return isStrictSingleplayer(level.getServer());
    }

    /**
     * Strict singleplayer == local integrated server and not published to LAN.
     */
    public static boolean isStrictSingleplayer(MinecraftServer server) {
        if (server == null || server.isDedicatedServer() || !server.isSingleplayer()) {
            return false;
        }

        // A server that reports singleplayer but is not an IntegratedServer still returns false.
        if (server instanceof IntegratedServer integrated) {
            return !integrated.isPublished();
        }

        return false;
    }
}
