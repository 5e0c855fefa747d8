/*
 * Carries one flag that decides whether the leave may still wait for a question. create() sets it
 * false, and createConfirmed() sets it true once the member has agreed. No table is named, so the
 * request acts on whichever table is active when it is handled.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks to leave the active table; the service sends the server's leave request and closes the
 * table.
 */
public class LocalLeaveTableRequest extends LocalMessageRequest {

    /**
     * False lets the service ask the member first; true skips the question.
     */
    private final boolean confirmed;

    private LocalLeaveTableRequest(boolean confirmed) {
        super(LocalRequestType.LOCAL_LEAVE_TABLE);
        this.confirmed = confirmed;
    }

    /** Leaves, or asks first while the member plays a hand there. */
    public static LocalLeaveTableRequest create() {
        return new LocalLeaveTableRequest(false);
    }

    /** Leaves: the member said yes. */
    public static LocalLeaveTableRequest createConfirmed() {
        return new LocalLeaveTableRequest(true);
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
