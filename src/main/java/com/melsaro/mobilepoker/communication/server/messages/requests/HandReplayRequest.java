/*
 * Wraps one hand number in a HAND_REPLAY request, built only by create() and read back by
 * getHandId(). The long type covers hand numbers beyond the int range.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the replay of a played hand by its number.
 */
public class HandReplayRequest extends MessageRequest {

    private final long handId;

    private HandReplayRequest(long handId) {
        super(RequestType.HAND_REPLAY);
        this.handId = handId;
    }

    public static HandReplayRequest create(long handId) {
        return new HandReplayRequest(handId);
    }

    public long getHandId() {
        return handId;
    }
}
