/*
 * Reports a player's new status at a table as a raw number, which PlayerStatus.getByValue decodes,
 * falling back to READY.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player's PlayerStatus at a table changed.
 */
public class PlayerStatusData {

    private int idTable;
    private int idPlayer;
    private int status;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public int getStatus() {
        return status;
    }
}
