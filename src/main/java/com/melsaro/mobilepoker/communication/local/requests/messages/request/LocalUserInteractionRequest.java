/*
 * A LOCAL_USER_INTERACTION request with no payload: its type alone is the signal, so all instances
 * are alike and create simply builds a fresh one.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * The user touched a screen; the service counts it as activity, so the idle logout waits.
 */
public class LocalUserInteractionRequest extends LocalMessageRequest {

    private LocalUserInteractionRequest() {
        super(LocalRequestType.LOCAL_USER_INTERACTION);
    }

    public static LocalUserInteractionRequest create() {
        return new LocalUserInteractionRequest();
    }
}
