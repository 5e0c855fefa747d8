/*
 * Read-only hand end for one table.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A hand ended at a table, with how many players won.
 */
public class HandEndData {

    private int idTable;
    /**
     * A count of winners, not a player id.
     */
    private int winners;

    public int getIdTable() {
        return idTable;
    }

    public int getWinners() {
        return winners;
    }
}
