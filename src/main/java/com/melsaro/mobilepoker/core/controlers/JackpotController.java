/*
 * Forwards jackpot wins to listeners along with the default currency and the active table id.
 * Unlike the table controllers, it passes wins from any table.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.core.data.PokerData;

/**
 * Passes a jackpot win with the default currency and the active table id.
 */
public class JackpotController extends DefaultController<JackpotCallback> {

    private final PokerData pokerData;

    public JackpotController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleJackpotWon(JackpotWonData data) {
        // The currency and table id are read once before dispatch, so every listener sees the same
        // values.
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        int activeTableId = pokerData.getActiveTableId();
        dispatchData(callback -> callback.onJackpotWon(data, currencyData, activeTableId));
    }
}
