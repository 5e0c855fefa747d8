/*
 * Listener for a jackpot win, given with the default currency and the id of the table that was
 * active when the win arrived.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;

/**
 * Receives a jackpot win.
 */
public interface JackpotCallback extends Callback {

    void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int currentTableId);
}
