/*
 * Wraps a table id in a LEAVE_TABLE request, built only through create() and read back with
 * getTableId(). The id is not checked against the tables the member has joined.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Takes the member away from a table: the chips left on the seat go back to the balance. The
 * service sends it for a LocalLeaveTableRequest.
 */
public class LeaveTableRequest extends MessageRequest {

    private final int tableId;

    private LeaveTableRequest(int tableId) {
        super(RequestType.LEAVE_TABLE);
        this.tableId = tableId;
    }

    public static LeaveTableRequest create(int tableId) {
        return new LeaveTableRequest(tableId);
    }

    public int getTableId() {
        return tableId;
    }
}
