/*
 * Carries no table id, so it always applies to the active table and must be sent while the table
 * whose dialog closed is still active. create() builds a new, empty request on each call.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * The buy-chips dialog was closed (bought or cancelled): the active table's buy-chips wait is over.
 */
public class LocalResetPlayerRebuyDataRequest extends LocalMessageRequest {

    private LocalResetPlayerRebuyDataRequest() {
        super(LocalRequestType.LOCAL_RESET_PLAYER_REBUY_DATA);
    }

    public static LocalResetPlayerRebuyDataRequest create() {
        return new LocalResetPlayerRebuyDataRequest();
    }
}
