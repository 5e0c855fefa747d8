/*
 * Passes each new list of lobby ring tables to the callbacks, together with the settings' banners
 * and the default currency. pokerData decides per currency whether points are shown, here for the
 * default currency's id. The list state is always the constant below.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.core.data.PokerData;

import java.util.ArrayList;

/**
 * Passes the lobby's ring tables with the banners and the default currency.
 */
public class RingGameController extends DefaultController<RingGameCallback> {

    /**
     * The lobby has a single list representation of the ring tables.
     */
    private static final int LIST_REPRESENTATION_STATE = 0;

    private final PokerData pokerData;

    public RingGameController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRingTables(ArrayList<RingSummariesData> ringSummariesData) {
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        // Computed before dispatch, so every callback gets the same value.
        boolean shouldShowPoints = pokerData.shouldShowPointsForCurrency(currencyData.getId());
        dispatchData(callback -> callback.updateRingTables(ringSummariesData, LIST_REPRESENTATION_STATE,
                pokerData.getSettings().getBanners(), currencyData, shouldShowPoints));
    }
}
