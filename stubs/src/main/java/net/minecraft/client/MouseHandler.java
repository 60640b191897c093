// Stand-in for Minecraft's MouseHandler: grabs and releases the cursor, printing each change.
package net.minecraft.client;

public class MouseHandler {
    private boolean mouseGrabbed;

    public void grabMouse() {
        if (mouseGrabbed) return;
        mouseGrabbed = true;
        System.out.println("cursor grabbed");
    }

    public void releaseMouse() {
        if (!mouseGrabbed) return;
        mouseGrabbed = false;
        System.out.println("cursor released");
    }
}
