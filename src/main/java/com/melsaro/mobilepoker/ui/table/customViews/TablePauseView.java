/*
 * Drives the pause banner from gamePause. It first records whether the game is stopped now, then
 * either starts the inherited countdown to the given time or resets the view when that time has
 * passed. getCountdownText picks its wording from the recorded flag each time it builds a label.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.melsaro.mobilepoker.R;

/**
 * The banner over the table while a pause or break is coming or running: it counts down to the
 * time given and then hides.
 */
public class TablePauseView extends CountdownTextView {

    /**
     * Rewritten on every gamePause call, so the wording always matches the latest call.
     */
    private boolean gameStopped;

    public TablePauseView(Context context) {
        super(context);
    }

    public TablePauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TablePauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param timestamp          epoch milliseconds the countdown runs to; a past time hides the banner
     * @param tableId            the table paused
     * @param isTournamentPause  a tournament pause rather than a table's
     * @param withStartOnWarning the game is stopped now and starts again at the time; otherwise the
     *                           pause starts at the time
     */
    public void gamePause(long timestamp, int tableId, boolean isTournamentPause, boolean withStartOnWarning) {
        // Stored before the countdown is started or reset, so any label built from here on uses
        // the new flag.
        gameStopped = withStartOnWarning;
        // A time equal to now counts as passed.
        if (timestamp <= System.currentTimeMillis()) {
            resetData();
        } else {
            startCountdown(timestamp);
        }
    }

    @Override
    protected String getCountdownText(String timeLeft) {
        // When the game is stopped the label says when it resumes; otherwise it says when the
        // break starts.
        return getContext().getString(gameStopped ? R.string.game_resumes_in : R.string.break_starts_in, timeLeft);
    }
}
