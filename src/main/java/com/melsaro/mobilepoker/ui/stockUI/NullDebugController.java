/*
 * A DebugController built with a null activity, whose share-logs dialog call does nothing.
 */
package com.melsaro.mobilepoker.ui.stockUI;

public class NullDebugController extends DebugController {
    public NullDebugController() {
        super(null);
    }

    @Override
    public void showShareLogsDialog(StockActivity activity) {
        // No Op
    }
}
