/*
 * Receives a full refresh of the RAF bonuses for the default currency, together with that
 * currency, its points balance, the feature banners and the email template, from
 * RAFBonusesAndGiftsController. The same call follows both bonus updates and gift updates.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;

import java.util.List;

public interface RAFBonusesAndGiftsCallback extends Callback {

    void updateRAFBonusesAndGifts(List<RAFBonusData> rafBonusDatas,
                                  CurrencyData currency,
                                  PlayerBalanceData pointsBalance,
                                  List<FeatureBanner> featureBannerData,
                                  String emailTemplate);
}
