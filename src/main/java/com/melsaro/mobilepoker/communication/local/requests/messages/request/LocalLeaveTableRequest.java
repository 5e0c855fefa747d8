package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks to leave the active table; the service sends the server's leave request and closes the
 * table.
 */
public class LocalLeaveTableRequest extends LocalMessageRequest {

    private LocalLeaveTableRequest() {
        super(LocalRequestType.LOCAL_LEAVE_TABLE);
    }

    public static LocalLeaveTableRequest create() {
        return new LocalLeaveTableRequest();
    }
}
