/*
 * Lays out the avatar picker in landscape: it overrides getLayoutManager to return a grid. A
 * GridLayoutManager is a LinearLayoutManager, so it fits the declared return type.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Landscape avatar list: a grid of 6 columns.
 */
public class LandscapePickServerAvatarViewController extends PickServerAvatarViewController {

    /**
     * Twice the portrait column count, for the wider screen.
     */
    private static final int COLUMNS = 6;

    public LandscapePickServerAvatarViewController(StockActivity currentActivity) {
        super(currentActivity);
    }

    @Override
    protected LinearLayoutManager getLayoutManager(Context context) {
        return new GridLayoutManager(context, COLUMNS);
    }
}
