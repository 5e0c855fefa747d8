/*
 * Keeps the cashier's balance display current. A balance update and a currency change both lead to
 * the same lookup of the default currency and its cash balance, which goes to every registered
 * cashier. Gateway results are relayed as received.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.cashier.CashierCallback;

import java.util.ArrayList;

/**
 * Passes the member's cash balance in the default currency to the cashier after the balances or the
 * currency changed.
 */
public class CashierController extends DefaultController<CashierCallback> {

    private final PokerData pokerData;

    public CashierController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerBalance(ArrayList<PlayerBalanceData> playerBalanceDataList) {
        // The received list is not read; the balance comes from the shared app data instead.
        dispatchBalance();
    }

    @Override
    protected void handleChangeCurrency(int currencyId) {
        // The new currency id is not used; dispatchBalance reads whichever currency is stored as
        // the default.
        dispatchBalance();
    }

    @Override
    protected void handleGatewayResult(RequestType type, ErrorData data) {
        dispatchData(callback -> callback.onGatewayResult(type, data));
    }

    private void dispatchBalance() {
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        // Looked up by the default currency's id, so after a currency change the cashier shows
        // that currency's cash balance.
        PlayerBalanceData balanceData = pokerData.getCashCurrencyBalance(currencyData.getId());
        dispatchData(callback -> callback.playerBalanceChanged(currencyData, balanceData));
    }
}
