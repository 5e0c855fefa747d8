/*
 * Names the table and the player whose seat there became empty.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player left his seat at a table.
 */
public class PlayerLeaveData {

    private int idTable;
    private int idPlayer;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }
}
