/*
 * Carries one on/off table setting from the UI to the local service as a LOCAL_SWIPE_TO_MOVE
 * request. The value is fixed when the request is created and is read back with isSwipeToMove.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * The table setting that lets a swipe move between tables.
 */
public class LocalSwipeToMoveRequest extends LocalMessageRequest {

    private final boolean swipeToMove;

    private LocalSwipeToMoveRequest(boolean swipeToMove) {
        super(LocalRequestType.LOCAL_SWIPE_TO_MOVE);
        this.swipeToMove = swipeToMove;
    }

    /**
     * The constructor is private, so this factory is the only way to build a request.
     */
    public static LocalSwipeToMoveRequest create(boolean swipeToMove) {
        return new LocalSwipeToMoveRequest(swipeToMove);
    }

    public boolean isSwipeToMove() {
        return swipeToMove;
    }
}
