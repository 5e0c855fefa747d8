/*
 * Pairs a table id with a raw int status code in a CHANGE_PLAYER_STATUS request, built only
 * through create().
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Sets the member's status at a table, the value of a PlayerStatus (ready, leave seat, ...).
 */
public class ChangePlayerStatusRequest extends MessageRequest {

    private final int tableId;
    /**
     * A plain int rather than an enum, so any value is accepted here and the caller must pass the
     * code the server expects.
     */
    private final int status;

    private ChangePlayerStatusRequest(int tableId, int status) {
        super(RequestType.CHANGE_PLAYER_STATUS);
        this.tableId = tableId;
        this.status = status;
    }

    public static ChangePlayerStatusRequest create(int tableId, int status) {
        return new ChangePlayerStatusRequest(tableId, status);
    }

    public int getTableId() {
        return tableId;
    }

    public int getStatus() {
        return status;
    }
}
