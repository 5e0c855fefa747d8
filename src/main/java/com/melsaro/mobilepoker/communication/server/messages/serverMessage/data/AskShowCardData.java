/*
 * Read-only; it names the table only, and the member's reply is a ShowCardsRequest for that table.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The server asks whether the local player shows his cards at the end of a hand.
 */
public class AskShowCardData {

    private int tableId;

    public int getTableId() {
        return tableId;
    }
}
