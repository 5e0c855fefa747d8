/*
 * Names the table and the player being dealt face-down cards, without giving the card values.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player is dealt cards the others do not see.
 */
public class SendCardHiddenData {

    private int idTable;
    private int idPlayer;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }
}
