// Stand-in for the Minecraft server: its world folder, its players, and where their output goes.
// It is never paused.
package net.minecraft.server;

import net.minecraft.class_3324;
import net.minecraft.class_5218;

import java.io.PrintStream;
import java.nio.file.Path;

public class MinecraftServer {
    public final PrintStream out;
    private final Path worldFolder;
    private final class_3324 playerManager = new class_3324();

    public MinecraftServer(Path worldFolder, PrintStream out) {
        this.worldFolder = worldFolder;
        this.out = out;
    }

    public Path method_27050(class_5218 savePath) { return worldFolder.resolve(savePath.relativePath()).normalize(); } // getSavePath
    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public boolean method_54809() { return false; } // isPaused

    /** Runs a task of another thread once no command or other task runs, as the server thread would. */
    public synchronized void execute(Runnable task) { task.run(); }
}
