/*
 * Read-only: a table id and the number of the new hand.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A new hand started at a table.
 */
public class HandStartData {

    private int idTable;
    private int handNumber;

    public int getIdTable() {
        return idTable;
    }

    public int getHandNumber() {
        return handNumber;
    }
}
