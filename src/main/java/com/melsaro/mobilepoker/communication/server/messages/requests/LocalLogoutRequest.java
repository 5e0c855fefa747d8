/*
 * A local request typed LOCAL_LOGOUT that carries nothing else. It extends LocalMessageRequest
 * rather than MessageRequest, and create() is its only entry point.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Tells the service that the member logs out, before LogoutRequest reaches the server. The service
 * handles it itself; it carries no data.
 */
public class LocalLogoutRequest extends LocalMessageRequest {

    private LocalLogoutRequest() {
        super(LocalRequestType.LOCAL_LOGOUT);
    }

    public static LocalLogoutRequest create() {
        return new LocalLogoutRequest();
    }
}
