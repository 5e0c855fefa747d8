/*
 * Landscape variant of the skin selection controller: every category list is laid out as a grid of
 * COLUMNS columns, with a new GridLayoutManager per RecyclerView.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

public class LandscapeCustomizeSkinSelectionController extends CustomizeSkinSelectionController {
    /**
     * Three items per row; the fragment uses this class for any landscape orientation.
     */
    public static final int COLUMNS = 3;

    public LandscapeCustomizeSkinSelectionController(StockActivity activity, StockFragment fragment, View rootView) {
        super(activity, fragment, rootView);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new GridLayoutManager(context, COLUMNS);
    }
}
