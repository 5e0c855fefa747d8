/*
 * Binds the portrait table's command views by handing the activity, fragment and root view
 * unchanged to GameControlsController; this class adds no behaviour of its own.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

/**
 * Game commands of the portrait table layout, which holds the same command views as the other
 * orientation.
 */
public class PortraitGameControlsViewController extends GameControlsController {

    public PortraitGameControlsViewController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }
}
