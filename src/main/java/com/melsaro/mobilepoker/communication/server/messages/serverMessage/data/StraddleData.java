/*
 * Reports a table id and the member's straddle setting there after it changed; true means he
 * straddles.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The table whose straddle state changed, and whether the member now straddles there.
 */
public class StraddleData {

    private int tableId;
    private boolean straddle;

    public int getTableId() {
        return tableId;
    }

    public boolean isStraddle() {
        return straddle;
    }
}
