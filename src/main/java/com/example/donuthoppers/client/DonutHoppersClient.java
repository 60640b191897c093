package com.example.donuthoppers.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;

public final class DonutHoppersClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The countdown runs once per client tick. Every hopper screen that initializes gets a
        // window of at least two ticks.
        ClientTickEvents.END_CLIENT_TICK.register(CursorAnchor::tick);
        ScreenEvents.AFTER_INIT.register((mc, screen, w, h) -> {
            if (CursorAnchor.isHopperScreen(screen)) CursorAnchor.armRestoreOnNewScreen();
            // A click may close this screen to open the next one: a full window keeps the cursor free between them.
            if (CursorAnchor.isHopperScreen(screen)) ScreenMouseEvents.beforeMouseClick(screen).register((s, x, y, button) -> CursorAnchor.captureFromCurrent());
        });
    }
}
