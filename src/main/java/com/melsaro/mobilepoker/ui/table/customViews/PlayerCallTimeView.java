/*
 * Turns a seat's call-time data into one of two states: a countdown to the data's end time, or a
 * reset view. The inherited startCountdown and resetData do the work, and the getCountdownText
 * override supplies the label text for each remaining-time string.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;

/**
 * On a seat whose player took call time: how long until the player may leave the table.
 */
public class PlayerCallTimeView extends CountdownTextView {

    public PlayerCallTimeView(Context context) {
        super(context);
    }

    public PlayerCallTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerCallTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No data, or a player who may leave already, hides the countdown.
     */
    public void callTimeStatusChanged(PlayerCallTimeData playerCallTimeData) {
        // An end time already reached counts as over too, so stale data never starts a countdown
        // at zero or below. The end time is compared with the device clock in epoch milliseconds.
        if (playerCallTimeData == null || playerCallTimeData.isCanLeaveTable()
                || playerCallTimeData.getCallTimeEndInMillis() <= System.currentTimeMillis()) {
            resetData();
        } else {
            startCountdown(playerCallTimeData.getCallTimeEndInMillis());
        }
    }

    @Override
    protected String getCountdownText(String timeLeft) {
        // The formatted remaining time passed in becomes the format argument of the call-time
        // string resource.
        return getContext().getString(R.string.call_time_with_time, timeLeft);
    }
}
