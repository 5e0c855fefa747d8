/*
 * Shows the disconnection-protection countdown on a seat. show hands the end time straight to the
 * inherited countdown, and getCountdownText wraps each remaining-time string in the seat's label.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.melsaro.mobilepoker.R;

/**
 * On the seat of a disconnected player: how long the seat still waits for the player to return.
 */
public class PlayerDisconnectionProtectionView extends CountdownTextView {

    public PlayerDisconnectionProtectionView(Context context) {
        super(context);
    }

    public PlayerDisconnectionProtectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerDisconnectionProtectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts down to the end time, in epoch milliseconds.
     */
    public void show(long endTimeMillis) {
        // The end time is passed on with no check against the current clock, unlike the call-time
        // view.
        startCountdown(endTimeMillis);
    }

    @Override
    protected String getCountdownText(String timeLeft) {
        // The remaining time fills the format argument of the disconnection-protection string.
        return getContext().getString(R.string.disconnection_protection_with_time, timeLeft);
    }
}
