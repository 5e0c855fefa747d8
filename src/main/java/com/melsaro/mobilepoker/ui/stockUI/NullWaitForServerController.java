/*
 * A WaitForServerController built with a null activity. Both init forms, start, stop and both
 * showError forms are overridden with empty bodies, so calls to them do nothing.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.core.maincontrolers.WaitForServerTimer;

public class NullWaitForServerController extends WaitForServerController {
    public NullWaitForServerController() {
        super(null);
    }

    @Override
    public void init() {
    }

    @Override
    public void init(int waitTime) {
    }

    @Override
    public void start(WaitForServerTimer.ServerErrorCallback serverErrorCallback) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void showError(StockActivity activity) {
    }

    @Override
    public void showError(StockActivity activity, boolean sendKillAppMessageOnOkClick) {
    }
}
