/*
 * Checks Swapper.swap on a bare server whose player list is filled by hand. Each player gets every
 * field from its own number n, so a text snapshot of the state before and after the swap tells
 * exactly whose state each player now has.
 */
package de.valvalio.playerswap.swapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class SwapperTest {
    /**
     * No player is online until player() adds one to this server's list.
     */
    private final MinecraftServer server = new MinecraftServer(Path.of("world"), System.out);

    /** A player whose whole state is its own; the first has no vehicle and no bed. */
    private class_3222 player(String name, int n) {
        class_3222 p = new class_3222(server, name);
        p.method_48105(new class_3218("world" + n), n, n, n, EnumSet.noneOf(class_2709.class), n, -n, false);
        // Slot 40 is the last of the 41 inventory slots.
        p.method_31548().method_5447(40, new class_1799("item" + n, n));
        p.method_6033(n);
        p.method_7344().method_7580(n);
        p.method_7344().method_7581(n);
        p.method_6092(new class_1293("effect" + n));
        p.field_7520 = n;
        p.field_7510 = n / 10f;
        p.method_26284(new class_3222.class_10766(p.method_51469(), new class_2338(n, n, n)), false);
        p.method_5855(n);
        p.method_18799(new class_243(-n, -n, -n));
        p.field_6017 = n;
        // Only players above 1 ride and sleep, so a swap with player 1 must also carry a null
        // vehicle and an empty sleeping position.
        if (n > 1) {
            p.method_5873(new class_1297(), true, true);
            p.method_7269(new class_2338(-n, -n, -n));
        }
        // Added in call order, carol first, so the name order the test expects has to come from
        // Swapper itself.
        server.method_3760().method_14571().add(p);
        return p;
    }

    private static String state(class_3222 p) {
        // The vehicle is turned into text because List.of throws on a null element, and player 1
        // has no vehicle.
        return List.of(p.method_51469(), p.method_73189(), p.method_36454(), p.method_36455(), p.method_31548().method_5438(40), p.method_6032(),
                p.method_7344().method_7586(), p.method_7344().method_7589(), p.method_6026(), p.field_7520, p.field_7510, p.method_67564(),
                p.method_5669(), p.method_18798(), p.field_6017, "" + p.method_5854(), p.method_18398()).toString();
    }

    @Test
    void eachPlayerGetsTheStateOfTheNextInCaseInsensitiveNameOrder() {
        // Made as carol, alice and Bob with a capital B; ignoring case the order is alice, Bob,
        // carol, so alice gets Bob's state, Bob gets carol's and carol gets alice's.
        class_3222 carol = player("carol", 3), alice = player("alice", 1), bob = player("Bob", 2);
        String a = state(alice), b = state(bob), c = state(carol);
        Swapper.swap(server);
        assertEquals(List.of(b, c, a), List.of(state(alice), state(bob), state(carol)));
    }

    @Test
    void aPlayerAloneKeepsItsOwnState() {
        class_3222 alice = player("alice", 1);
        String before = state(alice);
        Swapper.swap(server);
        assertEquals(before, state(alice));
        // Alone, the player keeps everything and field_64356 is never set.
        assertFalse(alice.field_64356);
    }
}
