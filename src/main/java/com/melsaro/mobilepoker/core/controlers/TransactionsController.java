package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.Transaction;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.cashier.TransactionsCallback;

import java.util.List;

/**
 * Passes the transactions fetched for the transactions screen, in the default currency.
 */
public class TransactionsController extends DefaultController<TransactionsCallback> {

    private final PokerData pokerData;

    public TransactionsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    public void handleTransactions(List<Transaction> transactions) {
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        dispatchData(callback -> callback.onTransactions(transactions, currencyData));
    }
}
