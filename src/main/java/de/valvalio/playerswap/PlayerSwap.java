/*
 * Mod entrypoint: registers the /playerswap command tree and has Timer load its saved data once
 * the server has started. When the server is stopping, it clears Timer.running, zeroes Timer's y,
 * w, d, h, m and s fields, and interrupts a live timer thread, so the next start in the same
 * process begins from zero before loadData runs.
 */
package de.valvalio.playerswap;

import de.valvalio.playerswap.commands.Commands;
import de.valvalio.playerswap.timer.Timer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerSwap implements ModInitializer {
    public static final String MOD_ID = "playerswap";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("PlayerSwap initializing");

        Commands.registerCommands();
        ServerLifecycleEvents.SERVER_STARTED.register(server -> Timer.loadData(server));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            Timer.running = false;
            Timer.y = 0;
            Timer.w = 0;
            Timer.d = 0;
            Timer.h = 0;
            Timer.m = 0;
            Timer.s = 0;

            // The thread is interrupted and dropped only while it is alive; a finished thread
            // keeps its reference here.
            if(Timer.timerThread != null && Timer.timerThread.isAlive()){
                Timer.timerThread.interrupt();
                Timer.timerThread = null;
            }
        });
    }
}
