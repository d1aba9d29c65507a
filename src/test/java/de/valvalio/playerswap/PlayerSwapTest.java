/*
 * Drives the playerswap command end to end on one host, started once for the class with players
 * Alice, Bob and Carol in a shared temporary world, with all host and player output captured in
 * one buffer. Tests type lines into the host's dispatcher, then check the printed answers, Timer's
 * static fields, the save file playerswapdata.txt and each player's slot 0. Timer's state is
 * static and the host lives across tests, so reset runs after each one. It stops the timer, puts
 * the cooldown back, deletes the save file and empties the buffer, so no test depends on another.
 */
package de.valvalio.playerswap;

import static org.junit.jupiter.api.Assertions.*;

import de.valvalio.playerswap.timer.Timer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_2168;
import net.minecraft.server.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerSwapTest {
    /**
     * JUnit gives a static TempDir one folder for the whole class, so the world and its save file
     * outlive each test until reset deletes the file.
     */
    @TempDir
    static Path world;
    /**
     * The PrintStream over this buffer auto-flushes, so answers() sees a printed line as soon as
     * it is written.
     */
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static Main host;

    @BeforeAll
    static void load() throws Exception {
        host = new Main(world, new PrintStream(output, true, StandardCharsets.UTF_8), "Alice", "Bob", "Carol");
        host.start();
    }

    /** Stops the timer as the server does, again after its last tick. */
    @AfterEach
    void reset() throws Exception {
        // Read before stop, so the thread that was running can still be joined whatever stop
        // leaves in the field; null means no timer ran in this test.
        Thread thread = Timer.timerThread;
        host.stop();
        if (thread != null) thread.join(3000);
        host.stop();
        // The cooldown is static and stop leaves it alone, so it is set back to 60, the value the
        // tick test expects as the save file's last field.
        Timer.swapcooldown = 60;
        // Removed so that no saved running timer is picked up by a later host.start.
        Files.deleteIfExists(world.resolve("playerswapdata.txt"));
        output.reset();
    }

    /**
     * Runs a line as the console: permission level 4 and no player, so class_2168 prints each
     * answer to the server's output rather than to a player. The result is the command's return
     * value, and a line no node takes throws CommandSyntaxException.
     */
    static int type(String command) throws Exception {
        return host.dispatcher.execute(command, new class_2168(host.server, 4, null));
    }

    static List<String> answers() {
        // Reads the whole buffer on each call, so the list holds everything printed since the last
        // reset.
        return output.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /** Waits three seconds at the most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 100 ms for up to 30 rounds, then asserts once more, so a condition still
        // false fails the test.
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    static List<String> slots() {
        // Each player's slot-0 item as text, in the server's player-list order; a swap shows up as
        // this list rotated.
        return host.server.method_3760().method_14571().stream().map(p -> "" + p.method_31548().method_5438(0)).toList();
    }

    static List<Integer> units() {
        // The six fields in the order every assertion compares them; after "start 1h30m" the test
        // expects [0, 0, 0, 1, 30, 0].
        return List.of(Timer.y, Timer.w, Timer.d, Timer.h, Timer.m, Timer.s);
    }

    @Test
    void theLoadedModAnswersPlayerswap() throws Exception {
        // Pause on a timer never started still returns 1 and answers, showing the command is
        // registered with the host's dispatcher.
        assertEquals(1, type("playerswap pause"));
        assertEquals(List.of("The timer is paused"), answers());
    }

    @Test
    void startSetsTheNamedUnitsAndStartsOnce() throws Exception {
        // "soon" holds no time, yet start returns 1, answers that no time was found and starts the
        // thread; the second start only sets the time, answering first that the timer already
        // runs.
        assertEquals(1, type("playerswap start soon"));
        assertTrue(Timer.timerThread.isAlive());
        type("playerswap start 1h30m");
        assertEquals(List.of("The timer has started", "No time found, such as 1h30m", "The timer is already running", "The timer is set to 1h30m"), answers());
        assertEquals(List.of(0, 0, 0, 1, 30, 0), units());
    }

    @Test
    void eachTickCountsCarriesShowsSavesAndSwaps() throws Exception {
        List<String> before = slots();
        type("playerswap start 58s");
        // The assertion inside expects no tick output while this thread holds the server's
        // monitor, even though 1.5 s pass.
        synchronized (host.server) {
            Thread.sleep(1500);
            assertEquals(List.of("The timer has started", "The timer is set to 58s"), answers());
        }
        // Set to 58s, the first tick shows 59 seconds to each of the three players.
        await(() -> answers().containsAll(List.of("Alice [action bar]: 59 seconds ", "Bob [action bar]: 59 seconds ", "Carol [action bar]: 59 seconds ")));
        // Layout of the save: the running flag, the six fields in units() order, then the
        // cooldown, each followed by ';'.
        assertEquals("true;0;0;0;0;0;59;60;", Files.readString(world.resolve("playerswapdata.txt")));
        assertEquals(before, slots());
        // The tick after 59 seconds, which the cooldown of 60 also makes a swap tick.
        await(() -> answers().contains("Carol [action bar]: 1 minute "));
        assertEquals(List.of(0, 0, 0, 0, 1, 0), units());
        // Rotated by one: the first player in list order now holds what the second held, the
        // second the third's, and the third the first's.
        assertEquals(List.of(before.get(1), before.get(2), before.get(0)), slots());
    }

    @Test
    void pauseKeepsTheThreadResumeCountsOnStopEndsIt() throws Exception {
        type("playerswap start");
        await(() -> Timer.s == 1);
        type("playerswap pause");
        Thread thread = Timer.timerThread;
        // Paused for 1.3 s, the test expects Timer.s to stay at 1 while the thread stays alive.
        Thread.sleep(1300);
        assertEquals(1, Timer.s);
        assertTrue(thread.isAlive());
        type("playerswap resume");
        await(() -> Timer.s == 2);
        // Resume carries on in the paused thread rather than starting another.
        assertSame(thread, Timer.timerThread);
        type("playerswap stop");
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    @Test
    void addAddsToEachNamedUnit() throws Exception {
        // Each part adds to its own place and repeats add up: 5m and 3m give 8, and -1d gives -1.
        assertEquals(1, type("playerswap add 2h 5m 3m -1d"));
        assertEquals(List.of(0, 0, -1, 2, 8, 0), units());
        // A word with no time still returns 1 with a message; no argument at all returns 0.
        assertEquals(1, type("playerswap add later"));
        assertEquals(0, type("playerswap add"));
        assertEquals(List.of("Added 2h 5m 3m -1d to the timer", "No time found to add, such as 5m", "Give the time to add, such as 5m"), answers());
    }

    @Test
    void swapSetsTheCooldownInSeconds() throws Exception {
        // 1h30m is stored as 3600 + 30 × 60 = 5400; "never" leaves it at 5400 and answers with the
        // same hint as a bare swap, which returns 0.
        assertEquals(1, type("playerswap swap 1h30m"));
        assertEquals(1, type("playerswap swap never"));
        assertEquals(5400, Timer.swapcooldown);
        assertEquals(0, type("playerswap swap"));
        assertEquals(List.of("Players swap every 1h30m", "Give the swap cooldown, such as 1h30m", "Give the swap cooldown, such as 1h30m"), answers());
    }

    @Test
    void anUnknownActionIsRefused() throws Exception {
        // The mod's own message, not the dispatcher's, shows the unknown word reached the mod's
        // command, which returns 0.
        assertEquals(0, type("playerswap jump"));
        assertEquals(List.of("Unknown action: jump"), answers());
    }

    @Test
    void theActionCompletesAndOnlyOperatorsRunIt() {
        // The tab asks for completions of "s", answered as "start stop swap"; Bob's line gets the
        // dispatcher's unknown-command answer, as a node whose requirement fails matches nothing,
        // and no timer thread exists.
        host.run("playerswap s\t");
        host.run("Bob: playerswap start");
        assertEquals(List.of("start stop swap", "Unknown or incomplete command: playerswap start"), answers());
        assertNull(Timer.timerThread);
    }

    @Test
    void aSavedRunningTimerStartsWithTheServerAndStoppingClearsIt() throws Exception {
        // The running flag true, the six fields 1 to 6 and a cooldown of 90, which host.start has
        // to load and resume.
        Files.writeString(world.resolve("playerswapdata.txt"), "true;1;2;3;4;5;6;90;");
        host.start();
        assertEquals(List.of(1, 2, 3, 4, 5, 6), units());
        assertEquals(90, Timer.swapcooldown);
        Thread thread = Timer.timerThread;
        assertTrue(thread.isAlive());
        // Stopping the server ends the thread, clears running and zeroes all six fields.
        host.stop();
        thread.join(1000);
        assertFalse(thread.isAlive() || Timer.running);
        assertEquals(List.of(0, 0, 0, 0, 0, 0), units());
    }

    @Test
    void aStoppedOrPausedTimerComesBackRight() throws Exception {
        type("playerswap start");
        await(() -> answers().contains("Carol [action bar]: 1 second "));
        type("playerswap stop");
        // Resume after stop counts on from where it was, 1 second to 2 seconds.
        type("playerswap resume");
        await(() -> answers().contains("Carol [action bar]: 2 seconds "));
        type("playerswap stop");
        type("playerswap start");
        assertTrue(Timer.timerThread.isAlive());

        type("playerswap pause");
        // A paused timer survives a host restart: still not running with Timer.s at 2, and resume
        // counts on to 3.
        host.stop();
        host.start();
        assertFalse(Timer.running);
        assertEquals(2, Timer.s);
        type("playerswap resume");
        await(() -> Timer.s == 3);
    }
}
