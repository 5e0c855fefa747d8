/*
 * Table view controller for the portrait layout that differs from its parent only in how the table
 * background is chosen: it asks the theme for the poker table background registered for the
 * regular portrait orientation and puts that drawable into the tableBackground image view of the
 * given view.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

public class PortraitTableViewController extends TableViewController {

    public PortraitTableViewController(StockActivity activity, StockFragment fragment, View rootView) {
        super(activity, fragment, rootView);
    }

    @Override
    protected void setTableBackgroundImage(View view, ThemeManager themeManager) {
        final ImageView backgroundImageView = view.findViewById(R.id.tableBackground);
        final Drawable backgroundDrawable = themeManager.getDrawable(themeManager.getPokerTableBackground(ScreenOrientation.REGULAR_PORTRAIT));
        backgroundImageView.setImageDrawable(backgroundDrawable);
    }
}
