/*
 * Pairs a table id with a Run2TimesState in a RUN_2_TIMES request, built only through create().
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;

/**
 * The member's run-it-twice choice, for one table or, with table id 0, for every table.
 */
public class Run2TimesRequest extends MessageRequest {

    /**
     * Zero is the only value with a wider scope: create(0, state) applies the state to all tables,
     * while create(12, state) changes table 12 alone.
     */
    private final int tableId;
    private final Run2TimesState state;

    private Run2TimesRequest(int tableId, Run2TimesState state) {
        super(RequestType.RUN_2_TIMES);
        this.tableId = tableId;
        this.state = state;
    }

    public static Run2TimesRequest create(int tableId, Run2TimesState state) {
        return new Run2TimesRequest(tableId, state);
    }
}
