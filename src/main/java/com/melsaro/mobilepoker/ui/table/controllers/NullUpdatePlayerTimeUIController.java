/*
 * Turn-timer controller that never starts or stops a timer and always reports no time left; the
 * parent constructor gets null.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.ui.lobby.filters.GameSpeed;

public class NullUpdatePlayerTimeUIController extends UpdatePlayerTimeUIController {
    public NullUpdatePlayerTimeUIController() {
        super(null);
    }

    @Override
    public void start(long bankTimeMillis, long millisBeforeTimerEnds, boolean isMe) {

    }

    @Override
    public void start(GameSpeed gameSpeed, long playerTurnStarted, boolean isMe) {

    }

    @Override
    public void stop() {

    }

    /**
     * Returns 0 even right after either start overload has been called.
     */
    @Override
    public long getTimeLeft() {
        return 0;
    }
}
