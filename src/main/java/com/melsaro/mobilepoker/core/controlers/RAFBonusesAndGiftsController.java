/*
 * Rebuilds the whole RAF bonus view from PokerData whenever RAF bonus or gift data arrives, and
 * forwards it through a single callback method. The incoming lists are ignored and the handlers
 * only trigger the rebuild, so the update reflects whatever PokerData holds at that point.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.core.data.PokerData;

import java.util.ArrayList;

public class RAFBonusesAndGiftsController extends DefaultController<RAFBonusesAndGiftsCallback> {

    private final PokerData pokerData;

    public RAFBonusesAndGiftsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRAFBonusesData(ArrayList<RAFBonusData> rafBonusDataArrayList) {
        updateRAFBonuses();
    }

    @Override
    protected void handleGiftsData(ArrayList<GiftData> giftDataArrayList) {
        updateRAFBonuses();
    }

    private void updateRAFBonuses() {
        // Bonuses and the points balance are both selected by the default currency's id. For
        // example, with a default currency id of 2, only the RAF bonuses and points for id 2 are
        // sent.
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        int currencyId = defaultCurrency.getId();
        dispatchData(callback -> {
            callback.updateRAFBonusesAndGifts(pokerData.getRAFBonusesForCurrency(currencyId),
                    defaultCurrency,
                    pokerData.getPointsCurrencyBalance(currencyId),
                    pokerData.getSettings().getFeatureBannerList(),
                    pokerData.getSettings().getEmailTemplates());
        });
    }
}
