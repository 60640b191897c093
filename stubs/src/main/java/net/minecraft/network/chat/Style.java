// Stand-in for Minecraft's Style: italics and colour of a text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Each with-call returns a new style, and none mutates.
 */
public final class Style {
    public static final Style EMPTY = new Style(null, null);
    private final Boolean italic;
    private final ChatFormatting color;

    private Style(Boolean italic, ChatFormatting color) {
        this.italic = italic;
        this.color = color;
    }

    public Style withItalic(Boolean italic) {
        return new Style(italic, color);
    }

    public Style withColor(ChatFormatting color) {
        return new Style(italic, color);
    }
}
