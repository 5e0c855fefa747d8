/*
 * Read-only: a table id and the hand-for-hand flag.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * Whether hand-for-hand play is on at a tournament table.
 */
public class HandForHandData {

    private int tableId;
    private boolean enabled;

    public int getTableId() {
        return tableId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
