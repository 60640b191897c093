// Stand-in for Minecraft's MinecraftServer: one level, the commands and a queue of tasks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.commands.Commands;
import net.minecraft.world.level.Level;

public abstract class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Level level = new Level(this);
    private final Commands commands;

    protected MinecraftServer(Commands.CommandSelection selection) {
        commands = new Commands(selection);
    }

    public abstract boolean isDedicatedServer();

    public abstract boolean isSingleplayer();

    /** Queues a task for the server thread; it runs when the server next runs its tasks. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public Level overworld() { return level; }
    public Commands getCommands() { return commands; }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
