/*
 * Registers a "hopper" command that opens the main menu from DonutHopperMenuProviders for the
 * player running it, but only on the integrated server and only when DonutHopperRuntime reports
 * strict singleplayer.
 */
package com.example.donuthoppers.command;

import com.example.donuthoppers.runtime.DonutHopperRuntime;
import com.example.donuthoppers.screen.DonutHopperMenuProviders;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public final class DonutHopperCommand {
    private DonutHopperCommand() {}

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // A dedicated server never registers the command, so it exists only in the integrated
            // environment.
            if (environment != Commands.CommandSelection.INTEGRATED) return;
            dispatcher.register(Commands.literal("hopper")
                    .requires(source -> DonutHopperRuntime.isStrictSingleplayer(source.getServer()))
                    .executes(context -> {
                        ServerPlayer player;
                        try {
                            player = context.getSource().getPlayerOrException();
                        } catch (CommandSyntaxException e) {
                            // A source that is not a player, such as the console, gets result 0
                            // rather than an error.
                            return 0;
                        }
                        player.openMenu(DonutHopperMenuProviders.forMain());
                        return 1;
                    }));
        });
    }
}
