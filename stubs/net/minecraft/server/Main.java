// Stand-in for the dedicated server: one player per argument, the mods that a fabric.mod.json on the
// classpath names, Fabric's events, and each line typed at the console run as a command.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2709;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.EnumSet;

public class Main {
    public final MinecraftServer server;
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        Main main = new Main(Path.of("world"), System.out, args);
        main.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The line stop ends this loop and is never dispatched, whereas the real dedicated server
        // runs stop as a registered command.
        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) main.run(line);
        main.stop();
    }

    /** Creates the server with the named players, each in a state of its own, and loads the mods. */
    public Main(Path worldFolder, PrintStream out, String... playerNames) throws IOException, ReflectiveOperationException {
        server = new MinecraftServer(worldFolder, out);
        class_3218 overworld = new class_3218("overworld");
        for (int i = 0; i < playerNames.length; i++) {
            class_3222 player = new class_3222(server, playerNames[i]);
            player.method_48105(overworld, 10 * i, 64 + i, -10 * i, EnumSet.noneOf(class_2709.class), 90 * i, 10 * i, false);
            player.method_6033(20 - i);
            player.method_7344().method_7580(20 - 2 * i);
            player.field_7520 = 5 * i;
            player.method_5855(300 - 30 * i);
            player.method_31548().method_5447(0, new class_1799("item" + i, 1 + i));
            server.method_3760().method_14571().add(player);
        }
        ClassLoader loader = Main.class.getClassLoader();
        for (URL modJson : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = readJson(modJson);
            URL lang = loader.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                readJson(lang).entrySet().forEach(entry -> class_2561.TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("main")) continue;
            // Each main entrypoint must be a plain class-name string here; Fabric Loader also
            // accepts an object form, which getAsString rejects.
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
        // Callbacks get null for the registry access and the environment, where Fabric passes real
        // values.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        dispatcher.register(class_2170.method_9247("list").executes(context -> list()));
    }

    private static JsonObject readJson(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Prints each player's state on one line. */
    private int list() {
        for (class_3222 player : server.method_3760().method_14571()) {
            server.out.printf("%s in %s at %s, health %s, food %d, level %d, slot 0: %s, vehicle: %s%n", player, player.method_51469().name(),
                    player.method_73189(), player.method_6032(), player.method_7344().method_7586(), player.field_7520,
                    player.method_31548().method_5438(0), player.method_5854());
        }
        return 1;
    }

    public void start() {
        // Only SERVER_STARTED fires; Fabric fires SERVER_STARTING before it.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    public void stop() {
        // Only SERVER_STOPPING fires, never the SERVER_STOPPED that Fabric fires after shutdown.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
    }

    /** Runs one line typed at the console, an operator's; "Name: command" runs as that player, no operator. */
    public void run(String line) {
        class_2168 source = new class_2168(server, 4, null);
        for (class_3222 player : server.method_3760().method_14571()) {
            if (line.startsWith(player + ": ")) {
                source = new class_2168(server, 0, player);
                line = line.substring(player.toString().length() + 2);
                break;
            }
        }
        if (line.endsWith("\t")) {
            server.out.println(String.join(" ", dispatcher.getCompletionSuggestions(line.substring(0, line.length() - 1), source).join().getList()));
            return;
        }
        try {
            synchronized (server) { dispatcher.execute(line, source); }
        } catch (CommandSyntaxException e) {
            server.out.println(e.getMessage());
        } catch (RuntimeException e) {
            server.out.println("An unexpected error occurred trying to execute that command: " + e.getMessage());
        }
    }
}
