/*
 * Carries the outcome of a call-time request on a table: whether leaving is allowed now, and the
 * end of the call time in milliseconds.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The call time a player asked for at a table: whether he may leave it yet.
 */
public class PlayerCallTimeData {

    private int tableId;
    private boolean canLeaveTable;
    private long callTimeEndInMillis;

    public int getTableId() {
        return tableId;
    }

    public boolean isCanLeaveTable() {
        return canLeaveTable;
    }

    public long getCallTimeEndInMillis() {
        return callTimeEndInMillis;
    }
}
