/*
 * Read-only: a table id and the member's remaining emoticon count there.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * How many emoticons the member has left at a table.
 */
public class EmoticonCountData {

    private int tableId;
    private int count;

    public int getTableId() {
        return tableId;
    }

    public int getCount() {
        return count;
    }
}
