// Stand-in for Minecraft's ChatFormatting: the text colours the mod names.
package net.minecraft;

public enum ChatFormatting {
    GREEN, RED, AQUA, LIGHT_PURPLE, GOLD, YELLOW, WHITE, GRAY
}
