/*
 * Runs a self-posting tick on the main looper that writes the time left once a second, formatted
 * by formatTime and worded by the subclass. A subclass starts it with startCountdown. When the end
 * time is reached, resetData cancels the loop, clears the text and removes the view from layout.
 * Detaching from the window cancels pending ticks, so none run after the view is detached.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.Locale;

/**
 * A label that counts down, once a second, to an end time in epoch milliseconds and then hides
 * itself. Subclasses say how the time left reads.
 */
abstract class CountdownTextView extends PokerTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTimeMillis;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTimeMillis - System.currentTimeMillis();
            // An end time already past hides the label on the first tick without showing any text.
            if (left <= 0) {
                resetData();
                return;
            }
            setText(getCountdownText(formatTime(left)));
            handler.postDelayed(this, 1000);
        }
    };

    CountdownTextView(Context context) {
        super(context);
    }

    CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract String getCountdownText(String timeLeft);

    protected void startCountdown(long endTimeMillis) {
        // Removing a queued tick first keeps a restart from running two loops at once.
        handler.removeCallbacks(tick);
        this.endTimeMillis = endTimeMillis;
        setVisibility(VISIBLE);
        tick.run();
    }

    public void resetData() {
        handler.removeCallbacks(tick);
        setText("");
        setVisibility(GONE);
    }

    /**
     * Minutes and seconds, with hours in front when there are any: 75 s reads 01:15.
     */
    static String formatTime(long millis) {
        // The seconds are rounded up, so 1 ms left reads 00:01 rather than 00:00, and 3725000 ms
        // reads 1:02:05.
        long seconds = (millis + 999) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
