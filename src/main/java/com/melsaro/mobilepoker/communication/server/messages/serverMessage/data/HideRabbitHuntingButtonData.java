/*
 * Read-only; the table id is the only value it holds.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The rabbit hunt is no longer offered on a table.
 */
public class HideRabbitHuntingButtonData {

    private int tableId;

    public int getTableId() {
        return tableId;
    }
}
