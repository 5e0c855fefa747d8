/*
 * Analytics controller built with a null activity, in which both init and hand-start logging do
 * nothing.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

public class NullAnalyticsController extends AnalyticsController {

    public NullAnalyticsController() {
        super(null);
    }

    @Override
    public void init() {
        // Do nothing
    }

    @Override
    public void logHandStart(ScreenOrientation screenOrientation, int tableId) {
        // Do nothing
    }

}
