/*
 * Holds the table id of the waiting list to join. create() is the only entry point and stores the
 * id unchecked, and the request type is fixed in the constructor, so callers cannot choose it.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Puts the member on the waiting list of a full table; the server seats it when a seat frees and
 * tells it so.
 */
public class JoinWaitingListRequest extends MessageRequest {

    private final int tableId;

    private JoinWaitingListRequest(int tableId) {
        super(RequestType.WAITING_PLAYER_SEATED);
        this.tableId = tableId;
    }

    public static JoinWaitingListRequest create(int tableId) {
        return new JoinWaitingListRequest(tableId);
    }
}
