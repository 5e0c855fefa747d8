/*
 * Immutable per-table toggle: create stores the table id and the flag, the constructor tags it
 * SET_STRADDLE, and the two getters read both back.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Turns on or off the member's straddle at a table.
 */
public class SetStraddleRequest extends MessageRequest {

    private final int tableId;
    /**
     * True asks for the straddle at tableId, and false withdraws it.
     */
    private final boolean straddle;

    private SetStraddleRequest(int tableId, boolean straddle) {
        super(RequestType.SET_STRADDLE);
        this.tableId = tableId;
        this.straddle = straddle;
    }

    public static SetStraddleRequest create(int tableId, boolean straddle) {
        return new SetStraddleRequest(tableId, straddle);
    }

    public int getTableId() {
        return tableId;
    }

    public boolean isStraddle() {
        return straddle;
    }
}
