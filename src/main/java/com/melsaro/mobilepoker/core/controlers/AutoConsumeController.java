/*
 * Forwards the no-funds notice to every registered screen, with no data and no table check.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Tells that an automatic tournament add-on failed for lack of funds.
 */
public class AutoConsumeController extends DefaultController<AutoConsumeCallback> {

    @Override
    protected void handleNoEnoughMoneyForTournamentAddOn() {
        dispatchData(AutoConsumeCallback::onNoEnoughMoneyForTournamentAddOn);
    }
}
