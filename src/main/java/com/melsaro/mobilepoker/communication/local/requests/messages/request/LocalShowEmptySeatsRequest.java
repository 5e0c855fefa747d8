/*
 * Carries the new state of the empty-seats setting as a single flag: true to show, false to hide.
 * Unlike the big-blind requests, the value travels in the request rather than being read from
 * storage.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * The table setting that shows or hides the empty seats.
 */
public class LocalShowEmptySeatsRequest extends LocalMessageRequest {

    private final boolean showEmptySeats;

    private LocalShowEmptySeatsRequest(boolean showEmptySeats) {
        super(LocalRequestType.LOCAL_SHOW_EMPTY_SEATS);
        this.showEmptySeats = showEmptySeats;
    }

    public static LocalShowEmptySeatsRequest create(boolean showEmptySeats) {
        return new LocalShowEmptySeatsRequest(showEmptySeats);
    }

    public boolean isShowEmptySeats() {
        return showEmptySeats;
    }
}
