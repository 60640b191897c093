// Stand-in for Minecraft's CommandBuildContext: the registries handed to command registration (none here).
package net.minecraft.commands;

public interface CommandBuildContext {
}
