/*
 * Wraps one table id in a MIX_TABLE_DETAILS request, built only by create() and read back by
 * getTableId(). Nothing here checks that the table really mixes games.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the details of a mixed-games table: its variants and their order.
 */
public class MixTableDetailsRequest extends MessageRequest {

    private final int tableId;

    private MixTableDetailsRequest(int tableId) {
        super(RequestType.MIX_TABLE_DETAILS);
        this.tableId = tableId;
    }

    public static MixTableDetailsRequest create(int tableId) {
        return new MixTableDetailsRequest(tableId);
    }

    public int getTableId() {
        return tableId;
    }
}
