/*
 * Immutable message built only through create and tagged SELF_EXCLUDE by its constructor; getDays
 * reads back the requested length.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Excludes the member from play for a number of days, at the member's own request.
 */
public class SelfExcludeRequest extends MessageRequest {

    /**
     * Stored without a check, so zero or a negative count is sent exactly as passed.
     */
    private final int days;

    private SelfExcludeRequest(int days) {
        super(RequestType.SELF_EXCLUDE);
        this.days = days;
    }

    public static SelfExcludeRequest create(int days) {
        return new SelfExcludeRequest(days);
    }

    public int getDays() {
        return days;
    }
}
