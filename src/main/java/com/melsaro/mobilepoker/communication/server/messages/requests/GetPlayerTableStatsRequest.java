/*
 * Wraps one table id in a GET_PLAYER_TABLE_STATS request. create() is the only entry point,
 * getTableId() reads the id back, and nothing checks that the member sits at that table.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the statistics of the players seated at a table.
 */
public class GetPlayerTableStatsRequest extends MessageRequest {

    private final int tableId;

    private GetPlayerTableStatsRequest(int tableId) {
        super(RequestType.GET_PLAYER_TABLE_STATS);
        this.tableId = tableId;
    }

    public static GetPlayerTableStatsRequest create(int tableId) {
        return new GetPlayerTableStatsRequest(tableId);
    }

    public int getTableId() {
        return tableId;
    }
}
