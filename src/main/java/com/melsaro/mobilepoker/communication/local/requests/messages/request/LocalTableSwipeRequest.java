/*
 * Passes the direction of a swipe on the table screen to the local service as a LOCAL_TABLE_SWIPE
 * request. It can only be built through create and cannot change after that.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.table.controllers.SwipeDirection;

/**
 * A swipe on the table: moves to the next or the previous open table.
 */
public class LocalTableSwipeRequest extends LocalMessageRequest {

    private final SwipeDirection swipeDirection;

    private LocalTableSwipeRequest(SwipeDirection swipeDirection) {
        super(LocalRequestType.LOCAL_TABLE_SWIPE);
        this.swipeDirection = swipeDirection;
    }

    /**
     * The direction is stored as given, null included; nothing here checks it.
     */
    public static LocalTableSwipeRequest create(SwipeDirection swipeDirection) {
        return new LocalTableSwipeRequest(swipeDirection);
    }

    public SwipeDirection getSwipeDirection() {
        return swipeDirection;
    }
}
