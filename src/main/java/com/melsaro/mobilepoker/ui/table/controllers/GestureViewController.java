/*
 * Turns horizontal flings on the table image into local LEFT or RIGHT swipe requests, and stores
 * the swipe-to-move preference. initViews attaches a gesture detector to the table image. Its
 * listener checks the enabled flag, then the horizontal distance, then the horizontal velocity
 * before sending. The flag is read on every fling, so setTableSwipeEnabled takes effect on the
 * next gesture. The static preference helpers do not touch instance state and use the default
 * shared preferences.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalTableSwipeRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.util.PokerLog;

public class GestureViewController extends StockUIController {
    private static final String TAG = GestureViewController.class.getSimpleName();

    /**
     * Distance is in pixels as given by MotionEvent.getX, and velocity is in pixels per second as
     * given to onFling.
     */
    private static final float DISTANCE_THRESHOLD = 100.0f;
    private static final float VELOCITY_THRESHOLD = 100.0f;

    private static final String SWIPE_TO_MOVE_PREF = "swipe_to_move";


    private boolean tableSwipeEnabled;

    public GestureViewController(StockActivity context) {
        super(context);
    }

    public GestureViewController(StockActivity context, StockFragment stockFragment, View rootView) {
        super(context, stockFragment, rootView);
    }

    public void initViews(boolean tableSwipeEnabled) {
        GestureDetectorCompat detector = new GestureDetectorCompat(context, new TableSwipeGestureListener());
        // The touch listener returns whatever the detector returns. Because onDown returns true,
        // the view claims the gesture on the down event and keeps receiving the moves and lift
        // that a fling needs.
        rootView.findViewById(R.id.tableImage).setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        this.tableSwipeEnabled = tableSwipeEnabled;
    }


    public void setTableSwipeEnabled(boolean tableSwipeEnabled) {
        this.tableSwipeEnabled = tableSwipeEnabled;
    }

    /**
     * Only horizontal travel counts. For example, e1 at x 50 and e2 at x 180 give 130, which
     * passes the threshold of 100. A null event returns false.
     */
    protected boolean isMoreThanMinimumDistance(MotionEvent e1, MotionEvent e2) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float distance = Math.abs(e1.getX() - e2.getX());
        PokerLog.d(TAG, "Distance: " + distance);
        return distance > DISTANCE_THRESHOLD;
    }

    /**
     * Returns false when the key has never been written.
     */
    public static boolean getSwipeToMoveStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SWIPE_TO_MOVE_PREF, false);
    }

    public static void putSwipeToMoveStatus(Context context, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SWIPE_TO_MOVE_PREF, value).apply();
    }

    class TableSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!tableSwipeEnabled || !isMoreThanMinimumDistance(e1, e2)) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
            PokerLog.d(TAG, "onFling: " + velocityX);
            if (velocityX > VELOCITY_THRESHOLD) {
                uiMessageSender.sendLocalMessage(LocalTableSwipeRequest.create(SwipeDirection.RIGHT));
                return true;
            }
            if (velocityX * -1 > VELOCITY_THRESHOLD) {
                uiMessageSender.sendLocalMessage(LocalTableSwipeRequest.create(SwipeDirection.LEFT));
                return true;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

}
