/*
 * Counts a seat's turn down to a fixed end time in epoch milliseconds and reports the time left to
 * a callback once a second on the main looper. Both start overloads work out that end time and
 * pass it to startUntil. startUntil cancels any running countdown, then fires the first tick at
 * once, and each tick posts the next. stop and getTimeLeft share endTimeMillis, where 0 means no
 * countdown runs.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.ui.lobby.filters.GameSpeed;

/**
 * The countdown of one seat's turn: the regular turn time, which depends on the game speed, or the
 * player's time bank. It ticks once a second on the main thread until the time is out or it is
 * stopped.
 */
public class UpdatePlayerTimeUIController {

    private static final long TICK_MILLIS = 1000;

    private final UpdateTimeCallback updateTimeCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTimeMillis;
    private boolean isMe;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that finds no time left still reports 0 to the callback, then posts nothing
            // more, which ends the loop.
            long timeLeft = getTimeLeft();
            updateTimeCallback.onUpdateTimeTick(timeLeft, isMe);
            if (timeLeft > 0) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public UpdatePlayerTimeUIController(UpdateTimeCallback updateTimeCallback) {
        this.updateTimeCallback = updateTimeCallback;
    }

    /**
     * Time bank: counts down what is left of it.
     *
     * @param bankTimeMillis        the whole time bank
     * @param millisBeforeTimerEnds what is left of it now
     */
    public void start(long bankTimeMillis, long millisBeforeTimerEnds, boolean isMe) {
        // The end time uses the smaller of the whole bank and what is left of it. For example, a
        // 30000 ms bank with 45000 ms reported left runs 30 s.
        startUntil(System.currentTimeMillis() + Math.min(bankTimeMillis, millisBeforeTimerEnds), isMe);
    }

    /**
     * Regular turn, started at the given epoch milliseconds.
     */
    public void start(GameSpeed gameSpeed, long playerTurnStarted, boolean isMe) {
        // A start time of 0 or less counts as now, so the full turn time runs.
        long turnStart = playerTurnStarted > 0 ? playerTurnStarted : System.currentTimeMillis();
        startUntil(turnStart + getTurnTimeMillis(gameSpeed), isMe);
    }

    private void startUntil(long endTimeMillis, boolean isMe) {
        // Stopping first removes a tick still queued from an earlier start, so two loops never run
        // at once.
        stop();
        this.endTimeMillis = endTimeMillis;
        this.isMe = isMe;
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
        // Zeroing the end time makes getTimeLeft return 0 after a stop.
        endTimeMillis = 0;
    }

    /**
     * Milliseconds left, 0 when no countdown runs.
     */
    public long getTimeLeft() {
        return Math.max(0, endTimeMillis - System.currentTimeMillis());
    }

    /**
     * The time a player has to act at each game speed.
     */
    private static long getTurnTimeMillis(GameSpeed gameSpeed) {
        // A null speed gets the same 20 s as any speed other than HYPER and FAST.
        if (gameSpeed == null) {
            return 20000;
        }
        switch (gameSpeed) {
            case HYPER:
                return 10000;
            case FAST:
                return 15000;
            default:
                return 20000;
        }
    }

    /**
     * Receives each second of the countdown.
     */
    public interface UpdateTimeCallback {
        void onUpdateTimeTick(long timeRemaining, boolean isMyTurn);
    }
}
