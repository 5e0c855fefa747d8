package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.controlers.Callback;

/**
 * Tells the cashier that the member's balance changed.
 */
public interface CashierCallback extends Callback {
    void playerBalanceChanged(CurrencyData currencyData, PlayerBalanceData playerBalanceData);
}
