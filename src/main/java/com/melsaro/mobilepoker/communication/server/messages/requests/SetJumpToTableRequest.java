/*
 * Immutable one-flag message: create builds it with the SET_JUMP_TO_TABLE request type, and
 * isJumpToTable reads the flag back.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Turns on or off the jump to the table where it is the member's turn.
 */
public class SetJumpToTableRequest extends MessageRequest {

    /**
     * True turns the jump on and false turns it off; it is a member-wide setting, since no table
     * id is carried.
     */
    private final boolean jumpToTable;

    private SetJumpToTableRequest(boolean jumpToTable) {
        super(RequestType.SET_JUMP_TO_TABLE);
        this.jumpToTable = jumpToTable;
    }

    public static SetJumpToTableRequest create(boolean jumpToTable) {
        return new SetJumpToTableRequest(jumpToTable);
    }

    public boolean isJumpToTable() {
        return jumpToTable;
    }
}
