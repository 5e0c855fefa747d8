/*
 * Names the table to bring to the front as a LOCAL_SWITCH_TABLE request. The id is set once
 * through create and never changes.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Makes one of the open tables the active one.
 */
public class LocalSwitchTableRequest extends LocalMessageRequest {

    private final int tableId;

    private LocalSwitchTableRequest(int tableId) {
        super(LocalRequestType.LOCAL_SWITCH_TABLE);
        this.tableId = tableId;
    }

    /**
     * Any int is accepted; nothing here checks that the id belongs to an open table.
     */
    public static LocalSwitchTableRequest create(int tableId) {
        return new LocalSwitchTableRequest(tableId);
    }

    public int getTableId() {
        return tableId;
    }
}
