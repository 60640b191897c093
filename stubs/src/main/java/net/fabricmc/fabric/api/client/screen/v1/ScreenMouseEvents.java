// Stand-in for Fabric API's ScreenMouseEvents: each screen's before-click event, fired when the stand-in client clicks it.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenMouseEvents {
    private static final Map<Screen, Event<BeforeMouseClick>> BEFORE_CLICK = new WeakHashMap<>();

    private ScreenMouseEvents() {}

    public static Event<BeforeMouseClick> beforeMouseClick(Screen screen) {
        return BEFORE_CLICK.computeIfAbsent(screen, key -> new Event<>(listeners -> (target, mouseX, mouseY, button) ->
                listeners.forEach(l -> l.beforeMouseClick(target, mouseX, mouseY, button))));
    }

    public interface BeforeMouseClick {
        void beforeMouseClick(Screen screen, double mouseX, double mouseY, int button);
    }
}
