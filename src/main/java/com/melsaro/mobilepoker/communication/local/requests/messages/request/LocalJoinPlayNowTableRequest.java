/*
 * Carries no filters of its own; the play-now filters it relies on travel separately in
 * LocalPlayNowFiltersUpdateRequest. create() builds a fresh, empty request each time.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks to join the first play-now table that fits the play-now filters.
 */
public class LocalJoinPlayNowTableRequest extends LocalMessageRequest {

    private LocalJoinPlayNowTableRequest() {
        super(LocalRequestType.LOCAL_JOIN_PLAY_NOW_TABLE);
    }

    public static LocalJoinPlayNowTableRequest create() {
        return new LocalJoinPlayNowTableRequest();
    }
}
