/*
 * Read-only; it carries only the table and player ids, with no mute state.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player of a table whose emoticons were muted or unmuted.
 */
public class MuteEmoticonsData {

    private int tableId;
    private int playerId;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
