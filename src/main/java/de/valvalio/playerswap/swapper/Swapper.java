/*
 * Rotates the captured state of every online player one place along a name-sorted list. A first
 * pass snapshots each player into a local PlayerState, the list of snapshots is rotated, and a
 * second pass writes snapshot i onto player i. All reads finish before the first write to any
 * player. With fewer than two players nothing happens.
 */
package de.valvalio.playerswap.swapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2709;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class Swapper {


    public static void swap(MinecraftServer server){
        List<class_3222> players = new ArrayList<>(server.method_3760().method_14571());

        if(players.size() < 2){
            return;
        }
        // Sorting by lower-cased name fixes the order independently of the server's player list,
        // so a given set of names rotates the same way each time.
        players.sort(Comparator.comparing(p -> p.method_5477().getString().toLowerCase()));

        // Local holder for one player's captured values, filled in the first loop and read in the
        // second.
        class PlayerState{
            class_3218 world;
            class_243 pos;
            float yaw, pitch;
            class_2371<class_1799> inventory;
            float health;
            int hunger;
            float saturation;
            List<class_1293> effects;
            int xpLevel;
            float xpProgress;
            class_3222.class_10766 spawnPoint;
            int air;
            class_243 velocity;
            double falldistance;
            class_1297 vehicle;
            class_2338 sleepingPosition;


        }

        List<PlayerState> states = new ArrayList<>();
        for(class_3222 p : players){
            PlayerState st = new PlayerState();
            st.world = p.method_51469();
            st.pos = p.method_73189();
            st.yaw = p.method_36454();
            st.pitch = p.method_36455();
            // Builds a list the size of the player's inventory filled with a default item, then
            // stores the result of method_7972 on each slot's stack.
            st.inventory = class_2371.method_10213(p.method_31548().method_5439(), class_1799.field_8037);
            for(int i = 0; i < st.inventory.size(); i++){
                st.inventory.set(i, p.method_31548().method_5438(i).method_7972());
            }
            st.health = p.method_6032();
            st.hunger = p.method_7344().method_7586();
            st.saturation = p.method_7344().method_7589();
            st.effects = new ArrayList<>(p.method_6026());
            st.xpLevel = p.field_7520;
            st.xpProgress = p.field_7510;
            st.spawnPoint = p.method_67564();
            st.air = p.method_5669();
            st.velocity = p.method_18798();
            st.falldistance = p.field_6017;
            st.vehicle = p.method_5854();
            // sleepingPosition stays null when the optional is empty.
            if(p.method_18398().isPresent()) {
                st.sleepingPosition = p.method_18398().get();
            }
            states.add(st);
        }

        // each player receives the state of the next player in the sorted list
        Collections.rotate(states, -1);

        // Example with players a, b and c: a gets b's snapshot, b gets c's, and c gets a's,
        // because rotating by -1 moves the first element to the end.
        for(int i = 0; i < players.size(); i++){
            class_3222 player = players.get(i);
            PlayerState st = states.get(i);

            // Passes the snapshot's world, the three components of pos, yaw and pitch, with an
            // empty flag set.
            player.method_48105(st.world, st.pos.field_1352, st.pos.field_1351, st.pos.field_1350, EnumSet.noneOf(class_2709.class), st.yaw, st.pitch, false);
            player.method_24203(player.method_23317(), player.method_23318(), player.method_23321());
            player.method_31548().method_5448();
            // Slots are written by index up to the snapshot's size, which came from the source
            // player's inventory.
            for(int slot = 0; slot < st.inventory.size(); slot++){
                player.method_31548().method_5447(slot, st.inventory.get(slot).method_7972());
            }
            player.method_6012();
            // Each captured effect is passed through a new class_1293 built from it before being
            // added.
            for(class_1293 effect : st.effects){
                player.method_6092(new class_1293(effect));
            }
            player.method_6033(st.health);
            player.method_7344().method_7580(st.hunger);
            player.method_7344().method_7581(st.saturation);
            player.field_7495 = 0;
            player.field_7520 = st.xpLevel;
            player.field_7510 = st.xpProgress;
            player.method_7316(0);
            player.method_26284(st.spawnPoint, false);
            player.method_5855(st.air);
            player.method_18799(st.velocity);
            player.field_64356 = true;
            player.field_6017 = st.falldistance;
            player.method_5873(st.vehicle, true, true);
            // Any exception from this call is caught and ignored, including when sleepingPosition
            // was left null, so the loop goes on to the next player.
            try{
                player.method_7269(st.sleepingPosition);
            } catch (Exception ex){

            }
        }
    }
}
