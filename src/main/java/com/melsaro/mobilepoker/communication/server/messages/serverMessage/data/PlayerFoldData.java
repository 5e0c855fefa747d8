/*
 * Names the table and the player who folded there; it carries no cards and no amounts.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player folded at a table.
 */
public class PlayerFoldData {

    private int idTable;
    private int idPlayer;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }
}
