/*
 * A signal with no payload: create() returns a new instance whose only content is
 * LOCAL_CHANGE_ACTIVE_TABLE. The service, not this class, clears the active table while keeping
 * the open ones.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * The table screen was left for the lobby: no table is active any more, the tables stay open.
 */
public class LocalChangeActiveTableRequest extends LocalMessageRequest {

    private LocalChangeActiveTableRequest() {
        super(LocalRequestType.LOCAL_CHANGE_ACTIVE_TABLE);
    }

    public static LocalChangeActiveTableRequest create() {
        return new LocalChangeActiveTableRequest();
    }
}
