/*
 * Table view controller for landscape screens whose only change from the base is the background
 * image the table uses.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

public class LandscapeTableViewController extends TableViewController {

    public LandscapeTableViewController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    @Override
    protected void setTableBackgroundImage(View rootView, ThemeManager themeManager) {
        // Always asks the theme for the REGULAR_LANDSCAPE background and puts it on the
        // tableBackground image view.
        ImageView tableBg = rootView.findViewById(R.id.tableBackground);
        tableBg.setImageDrawable(themeManager.getDrawable(themeManager.getPokerTableBackground(ScreenOrientation.REGULAR_LANDSCAPE)));
    }

}
