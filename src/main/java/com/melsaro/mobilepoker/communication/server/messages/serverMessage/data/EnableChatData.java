/*
 * Read-only: a table id and its chat flag.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * Whether chat is enabled on a table.
 */
public class EnableChatData {

    private int tableId;
    private boolean enable;

    public int getTableId() {
        return tableId;
    }

    public boolean isEnable() {
        return enable;
    }
}
