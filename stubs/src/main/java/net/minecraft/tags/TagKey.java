// Stand-in for Minecraft's TagKey: the name of a group of blocks or items.
package net.minecraft.tags;

public record TagKey<T>(String location) {
}
