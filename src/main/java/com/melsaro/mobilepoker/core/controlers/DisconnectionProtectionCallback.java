/*
 * Listener given a player id and the reconnect time in seconds, only for the active table.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Receives a player's disconnection protection on the active table.
 */
public interface DisconnectionProtectionCallback extends Callback {

    void onDisconnectionProtection(int playerId, long reconnectTimeSeconds);
}
