/*
 * Counts elapsed seconds on a background thread while a run flag is set, and hands each counted
 * second to the server thread. There it carries the count into larger units, calls Swapper.swap
 * whenever the total is a multiple of swapcooldown, rewrites the save file and sends a composed
 * text to each listed player. All state lives in static fields shared by the worker thread, the
 * server thread and callers of start, loadData and saveData. loadData restores those fields from
 * one semicolon-separated line and restarts the worker if the saved flag was true.
 */
package de.valvalio.playerswap.timer;

import de.valvalio.playerswap.PlayerSwap;
import de.valvalio.playerswap.swapper.Swapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class Timer {

    /**
     * Marked volatile so the worker thread sees changes made on other threads; clearing it pauses
     * counting without ending the thread.
     */
    public static volatile boolean running = false;
    public static Thread timerThread;

    /**
     * After each tick these hold the carried form of the total: s below 60, m below 60, h below
     * 24, d below 7 and w below 52, while y is unbounded.
     */
    public static int y;
    public static int w;
    public static int d;
    public static int h;
    public static int m;
    public static int s = 0;
    /**
     * Swap period in seconds of total elapsed time, not in seconds since the last swap.
     */
    public static int swapcooldown = 60; 

    // --- Data Saving and Loading ---

    private static Path getSavePath(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188).resolve("playerswapdata.txt");
    }

    public static void saveData(MinecraftServer server) {
        try {
            Path path = getSavePath(server);
            Files.createDirectories(path.getParent()); // Ensure the directory exists
            // Data to save: isRunning, year, week, day, hour, minute, second, swapcooldown
            String data = running + ";" + y + ";" + w + ";" + d + ";" + h + ";" + m + ";" + s + ";" + swapcooldown + ";";
            Files.write(path, data.getBytes());
        } catch (IOException e) {
            PlayerSwap.LOGGER.error("Failed to save timer state", e);
        }
    }

    public static void loadData(MinecraftServer server) {
        Path path = getSavePath(server);
        if (!Files.exists(path)) return; // No data to load
        try {
            // The trailing semicolon leaves an empty last piece, which split drops, so a file
            // written by saveData yields exactly eight entries in the order they were written.
            String[] data = Files.readString(path).split(";");
            running = Boolean.parseBoolean(data[0]);
            y = Integer.parseInt(data[1]);
            w = Integer.parseInt(data[2]);
            d = Integer.parseInt(data[3]);
            h = Integer.parseInt(data[4]);
            m = Integer.parseInt(data[5]);
            s = Integer.parseInt(data[6]);
            swapcooldown = Integer.parseInt(data[7]);
            if (running) {
                // Cleared first because start returns early when the flag is already set, and
                // would then never create the worker.
                running = false; // Start function will set it to true
                start(server);
            }
        } catch (IOException | NumberFormatException e) {
            PlayerSwap.LOGGER.error("Failed to load timer state", e);
        }
    }

    // --- Timer Logic ---

    public static void start(MinecraftServer server) {
        if (running) return;
        // A paused worker is still alive and looping, so setting the flag resumes it instead of
        // starting a second thread.
        if (timerThread != null && timerThread.isAlive()) {
            running = true;
            return;
        }

        running = true;
        timerThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    break; // Exit loop if interrupted
                }

                // Skipped seconds are not counted, so the total grows only while running is set
                // and server.method_54809() returns false.
                if (!running || server.method_54809()) {
                    continue;
                }
                // The tick runs on the server thread, which owns the players and the command state.
                server.execute(() -> {
                s++;
                // Update timer values
                long m_s = 60, h_s = 3600, d_s = 86400, w_s = 604800, y_s = 31449600;
                // Example: m=1 and s=59 before the tick give s=60, so total_seconds is 60 + 60 =
                // 120. With swapcooldown 60 a swap happens, and the carry below leaves m=2 and
                // s=0.
                long total_seconds = s + (m * m_s) + (h * h_s) + (d * d_s) + (w * w_s) + (y * y_s);

                // Swap players if cooldown is met
                if (total_seconds % swapcooldown == 0) { Swapper.swap(server); PlayerSwap.LOGGER.info("swapping");}

                // Convert total seconds back to individual units
                y = (int) (total_seconds / y_s); total_seconds %= y_s;
                w = (int) (total_seconds / w_s); total_seconds %= w_s;
                d = (int) (total_seconds / d_s); total_seconds %= d_s;
                h = (int) (total_seconds / h_s); total_seconds %= h_s;
                m = (int) (total_seconds / m_s); total_seconds %= m_s;
                s = (int) total_seconds;

                // Create Text components for display
                class_2561 secondText = class_2561.method_43469("timer.seconds", s);
                // A zero count uses the key "none", a count of one uses the singular key, and
                // anything else keeps the plural key built above; the same pattern repeats for
                // each unit.
                if (s == 0) secondText = class_2561.method_43471("none");
                else if (s == 1) secondText = class_2561.method_43469("timer.second", s);

                class_2561 minuteText = class_2561.method_43469("timer.minutes", m);
                if (m == 0) minuteText = class_2561.method_43471("none");
                else if (m == 1) minuteText = class_2561.method_43469("timer.minute", m);

                class_2561 hourText = class_2561.method_43469("timer.hours", h);
                if (h == 0) hourText = class_2561.method_43471("none");
                else if (h == 1) hourText = class_2561.method_43469("timer.hour", h);

                class_2561 dayText = class_2561.method_43469("timer.days", d);
                if (d == 0) dayText = class_2561.method_43471("none");
                else if (d == 1) dayText = class_2561.method_43469("timer.day", d);
                
                class_2561 weekText = class_2561.method_43469("timer.weeks", w);
                if (w == 0) weekText = class_2561.method_43471("none");
                else if (w == 1) weekText = class_2561.method_43469("timer.week", w);

                class_2561 yearText = class_2561.method_43469("timer.years", y);
                if (y == 0) yearText = class_2561.method_43471("none");
                else if (y == 1) yearText = class_2561.method_43469("timer.year", y);

                // Runs on the server thread, so the file is rewritten once per counted second.
                saveData(server); // Save state every second
                
                // Arguments are passed from the smallest unit to the largest, seconds first and
                // years last.
                class_2561 actionBarText = class_2561.method_43469("actionbar.playerswap.timer", secondText, minuteText, hourText, dayText, weekText, yearText);
                for (class_3222 serverPlayer : server.method_3760().method_14571()) {
                    serverPlayer.method_7353(actionBarText, true);
                }
                });
            }
        });
        // Only an interrupt ends the loop; clearing running merely pauses it.
        timerThread.start();
    }
}
