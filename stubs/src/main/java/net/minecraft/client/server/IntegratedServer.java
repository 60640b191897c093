// Stand-in for Minecraft's IntegratedServer: the singleplayer server, until it is opened to LAN.
package net.minecraft.client.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    private boolean published;

    public IntegratedServer() {
        super(Commands.CommandSelection.INTEGRATED);
    }

    @Override public boolean isDedicatedServer() { return false; }
    @Override public boolean isSingleplayer() { return true; }
    public boolean isPublished() { return published; }

    public void publishServer() {
        published = true;
    }
}
