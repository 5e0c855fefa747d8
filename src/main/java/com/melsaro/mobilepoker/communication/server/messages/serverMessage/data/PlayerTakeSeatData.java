/*
 * Carries the table id and the complete PlayerData of the player who has just been seated there.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player who took a seat at a table.
 */
public class PlayerTakeSeatData {

    private int idTable;
    private PlayerData player;

    public int getIdTable() {
        return idTable;
    }

    public PlayerData getPlayer() {
        return player;
    }
}
