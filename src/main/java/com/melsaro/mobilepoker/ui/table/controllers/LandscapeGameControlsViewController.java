/*
 * Gives the landscape table its game command controls and adds nothing of its own: every behaviour
 * comes from GameControlsController, built from the same activity, fragment and root view.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

/**
 * Game commands of the landscape table layout, which holds the same command views as the other
 * orientation.
 */
public class LandscapeGameControlsViewController extends GameControlsController {

    public LandscapeGameControlsViewController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }
}
