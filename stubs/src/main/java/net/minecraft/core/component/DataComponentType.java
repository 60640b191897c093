// Stand-in for Minecraft's DataComponentType: the key of a value an item stack carries.
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
