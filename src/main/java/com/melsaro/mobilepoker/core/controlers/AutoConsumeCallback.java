/*
 * Has one method with no arguments, called once per such failure notice.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Told when an automatic tournament add-on could not be bought for lack of funds.
 */
public interface AutoConsumeCallback extends Callback {

    void onNoEnoughMoneyForTournamentAddOn();
}
