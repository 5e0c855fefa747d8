/*
 * Carries only a table id, for table events that need no further data.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * An event of a table that carries nothing but the table: the bets moved to the pot, the pot split.
 */
public class TableEventData {

    private int idTable;

    public int getIdTable() {
        return idTable;
    }
}
