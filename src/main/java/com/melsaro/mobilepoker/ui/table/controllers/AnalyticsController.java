/*
 * Counts and logs each hand start this screen sees. init resets the counter, so the number in the
 * message is the hand's position since the last init; after three starts, for example, it reads
 * hand 3.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Records the hands the player watches at the table, with the orientation of the screen. The app
 * has no analytics service; the records go to the log.
 */
public class AnalyticsController extends StockUIController {

    private static final String TAG = "TableAnalytics";

    private int handsLogged;

    public AnalyticsController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public AnalyticsController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    public void init() {
        handsLogged = 0;
    }

    public void logHandStart(ScreenOrientation screenOrientation, int tableId) {
        // The counter is incremented before logging, so the first hand after init logs as hand 1.
        handsLogged++;
        PokerLog.d(TAG, "hand start at table " + tableId + " in " + screenOrientation + ", hand " + handsLogged
                + " of this screen");
    }
}
