/*
 * Client entrypoint whose initializer runs no code on the client.
 */
package de.valvalio.playerswap;

import net.fabricmc.api.ClientModInitializer;

public class PlayerSwapClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
