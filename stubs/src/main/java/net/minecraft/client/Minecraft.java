// Stand-in for Minecraft's client: its screen, mouse, player and integrated server.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;
    public final MouseHandler mouseHandler = new MouseHandler();
    public Screen screen;
    public ServerPlayer player;
    private IntegratedServer singleplayerServer;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }
    public boolean hasSingleplayerServer() { return singleplayerServer != null; }

    public void setSingleplayerServer(IntegratedServer server) {
        singleplayerServer = server;
    }

    /** No screen grabs the cursor; a new screen releases it and fires the after-init event. */
    public void setScreen(Screen next) {
        screen = next;
        // Here a null screen stays null, and never becomes the title screen as it does in
        // Minecraft.
        if (next == null) {
            mouseHandler.grabMouse();
            return;
        }
        mouseHandler.releaseMouse();
        // The size is fixed here, while Minecraft passes the window's scaled size.
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, next, 427, 240);
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
