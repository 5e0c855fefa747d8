/*
 * A command with no payload: create() builds a new instance each time, and the whole meaning lies
 * in the LOCAL_KILL_APP type the constructor fixes.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks the service to close the app: every screen finishes and the service stops.
 */
public class LocalKillAppRequest extends LocalMessageRequest {

    private LocalKillAppRequest() {
        super(LocalRequestType.LOCAL_KILL_APP);
    }

    public static LocalKillAppRequest create() {
        return new LocalKillAppRequest();
    }
}
