// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, with what
// permission level, and where its answers go; player is null for the server console.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer server, int level, class_3222 player) {
    /** sendMessage */
    public void method_45068(class_2561 text) {
        if (player != null) player.method_7353(text, false);
        else server.out.println(text.getString());
    }

    public void method_9213(class_2561 text) { method_45068(text); } // sendError
    public MinecraftServer method_9211() { return server; } // getServer
}
