/*
 * Wraps a tournament template id, a long, in a PLAY_AGAIN_REGISTRATION request. create() is its
 * only entry point and stores the id unchecked.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Accepts the offer to play again: registers the member in a tournament of the template.
 */
public class PlayAgainRegistrationRequest extends MessageRequest {

    private final long templateId;

    private PlayAgainRegistrationRequest(long templateId) {
        super(RequestType.PLAY_AGAIN_REGISTRATION);
        this.templateId = templateId;
    }

    public static PlayAgainRegistrationRequest create(long templateId) {
        return new PlayAgainRegistrationRequest(templateId);
    }
}
