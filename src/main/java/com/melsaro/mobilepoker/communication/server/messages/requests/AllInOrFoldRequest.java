/*
 * Holds one table id in an ALL_IN_OR_FOLD request, built only through create() because the
 * constructor is private.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks the server whether the member's seat at a table plays all-in or fold; the server answers
 * with the table's all-in-or-fold state.
 */
public class AllInOrFoldRequest extends MessageRequest {

    /**
     * Any int is accepted; nothing here checks that the table exists or that the member sits
     * there.
     */
    private final int tableId;

    private AllInOrFoldRequest(int tableId) {
        super(RequestType.ALL_IN_OR_FOLD);
        this.tableId = tableId;
    }

    public static AllInOrFoldRequest create(int tableId) {
        return new AllInOrFoldRequest(tableId);
    }
}
