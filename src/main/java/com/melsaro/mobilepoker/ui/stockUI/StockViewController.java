/*
 * Controller base for a view that is set up through initView and refreshed through updateData,
 * whose argument type T each subclass chooses; the three constructors mirror StockUIController's.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.view.View;

public abstract class StockViewController<T> extends StockUIController {

    public StockViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public StockViewController(StockActivity stockActivity, StockFragment stockFragment, View view) {
        super(stockActivity, stockFragment, view);
    }

    public StockViewController(StockActivity stockActivity, StockDialogFragment stockDialogFragment, View view) {
        super(stockActivity, stockDialogFragment, view);
    }

    public abstract void initView();

    public abstract void updateData(T viewData);
}
