package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The table whose straddle state changed.
 */
public class StraddleData {

    private int tableId;

    public int getTableId() {
        return tableId;
    }
}
