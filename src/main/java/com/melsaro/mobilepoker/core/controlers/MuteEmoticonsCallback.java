/*
 * Listener that MuteEmoticonsController calls with the affected player's data and the id of that
 * player's table.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

/**
 * Told when a player's emoticons are muted or unmuted.
 */
public interface MuteEmoticonsCallback extends Callback {

    void onPlayerMuteUnmute(PlayerData playerData, int tableId);
}
