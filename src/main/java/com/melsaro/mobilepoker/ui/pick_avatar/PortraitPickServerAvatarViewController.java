/*
 * Lays out the avatar picker in portrait: it overrides getLayoutManager to return a grid. A
 * GridLayoutManager is a LinearLayoutManager, so it fits the declared return type.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Portrait avatar list: a grid of 3 columns.
 */
public class PortraitPickServerAvatarViewController extends PickServerAvatarViewController {

    /**
     * Half the landscape column count, for the narrower screen.
     */
    private static final int COLUMNS = 3;

    public PortraitPickServerAvatarViewController(StockActivity currentActivity) {
        super(currentActivity);
    }

    @Override
    protected LinearLayoutManager getLayoutManager(Context context) {
        return new GridLayoutManager(context, COLUMNS);
    }
}
