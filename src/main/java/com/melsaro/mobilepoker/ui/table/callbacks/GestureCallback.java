/*
 * Receives swipes as a direction; swipeStatus has an empty default, so implementers may ignore it.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.ui.table.controllers.SwipeDirection;

public interface GestureCallback extends Callback {
    void swiped(SwipeDirection swipeDirection);

    default void swipeStatus(boolean enabled) {

    }
}
