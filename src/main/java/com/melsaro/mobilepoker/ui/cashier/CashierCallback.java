/*
 * Extends the shared Callback with a balance-change method that every implementer must write, and
 * a gateway result method whose empty default lets other implementers skip it.
 */
package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.controlers.Callback;

/**
 * Tells the cashier that the member's balance changed.
 */
public interface CashierCallback extends Callback {
    /**
     * Both the currency and its new balance are given, so an implementer can show the amount in
     * that currency's units.
     */
    void playerBalanceChanged(CurrencyData currencyData, PlayerBalanceData playerBalanceData);

    /**
     * The server's answer to a deposit or a withdrawal (the type says which): an error code and
     * text when refused, none when made. Only the cashier's pages take it.
     */
    default void onGatewayResult(RequestType type, ErrorData data) {
    }
}
