/*
 * Carries only the id of the table the spell concerns; it does not record whether the spell was
 * activated or put away.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

/**
 * The rotate-seats spell was activated, or put away, on a table.
 */
public class LocalSpellSeatChangeData {

    private final int tableId;

    public LocalSpellSeatChangeData(int tableId) {
        this.tableId = tableId;
    }

    public int getTableId() {
        return tableId;
    }
}
