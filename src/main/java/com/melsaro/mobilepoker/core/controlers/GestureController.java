/*
 * Relays table swipes and the swipe-to-move setting to GestureCallback listeners, with no
 * filtering and no state.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.ui.table.callbacks.GestureCallback;
import com.melsaro.mobilepoker.ui.table.controllers.SwipeDirection;

/**
 * Passes the swipes on the table and whether swiping to move between tables is on.
 */
public class GestureController extends DefaultController<GestureCallback> {

    @Override
    protected void handleTableSwipe(SwipeDirection swipeDirection) {
        dispatchData(callback -> callback.swiped(swipeDirection));
    }

    @Override
    protected void handleSwipeToMove(boolean swipeToMove) {
        // The flag is passed as it is; this controller does not keep it.
        dispatchData(callback -> callback.swipeStatus(swipeToMove));
    }
}
