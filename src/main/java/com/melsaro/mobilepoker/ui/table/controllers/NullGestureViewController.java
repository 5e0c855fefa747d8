/*
 * Gesture controller built with a null activity. It sets nothing up, ignores swipe enabling, and
 * reports every pair of motion events as below the minimum distance.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.MotionEvent;

public class NullGestureViewController extends GestureViewController {

    public NullGestureViewController() {
        super(null);
    }

    @Override
    public void initViews(boolean enable) {
        // Do nothing
    }

    @Override
    public void setTableSwipeEnabled(boolean enableSwipeControl) {
        // Do nothing
    }

    @Override
    protected boolean isMoreThanMinimumDistance(MotionEvent e1, MotionEvent e2) {
        return false;
    }

}
