/*
 * Wraps an ErrorData found on the UI side in a local request. It reuses the server messages'
 * ErrorData type, so an error a screen finds has the same shape as one the server sends.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;

/**
 * An error that a screen found itself, passed to the service so that every screen shows it.
 */
public class LocalErrorRequest extends LocalMessageRequest {

    /**
     * Handed on as given; nothing here checks it for null.
     */
    private final ErrorData errorData;

    private LocalErrorRequest(ErrorData errorData) {
        super(LocalRequestType.LOCAL_ERROR);
        this.errorData = errorData;
    }

    public static LocalErrorRequest create(ErrorData errorData) {
        return new LocalErrorRequest(errorData);
    }

    public ErrorData getErrorData() {
        return errorData;
    }
}
