/*
 * Only the INITIATE_EXTERNAL_ALIGNMENT type is sent. The private constructor makes create() the
 * single entry point, and it returns a new instance on every call.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Starts the alignment of the member's account with the external one. It carries no data.
 */
public class InitiateExternalAlignmentRequest extends MessageRequest {

    private InitiateExternalAlignmentRequest() {
        super(RequestType.INITIATE_EXTERNAL_ALIGNMENT);
    }

    public static InitiateExternalAlignmentRequest create() {
        return new InitiateExternalAlignmentRequest();
    }
}
