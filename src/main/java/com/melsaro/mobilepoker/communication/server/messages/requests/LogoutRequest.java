/*
 * Only the LOGOUT type is sent. create() builds a new instance on each call, since the private
 * constructor allows no other way in.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Tells the server that the member logs out. It carries no data.
 */
public class LogoutRequest extends MessageRequest {

    private LogoutRequest() {
        super(RequestType.LOGOUT);
    }

    public static LogoutRequest create() {
        return new LogoutRequest();
    }
}
