/*
 * One-method extension of the shared Callback. The list comes with its currency, so a receiver can
 * format every transaction amount in that currency's units.
 */
package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.Transaction;
import com.melsaro.mobilepoker.core.controlers.Callback;

import java.util.List;

/**
 * Receives the member's transactions fetched from the server, with the currency they are in.
 */
public interface TransactionsCallback extends Callback {
    void onTransactions(List<Transaction> transactionList, CurrencyData currencyData);
}
