/*
 * Builds one merged list from the transactions that PokerData caches per category, ordered by
 * descending id. It hands that list, with the default currency, to the TransactionsCallback
 * listeners.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.Transaction;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionCategoryType;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.cashier.TransactionsCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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
        // Read once, before the merge, from getDefaultCurrency, which never gives null.
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        // The answer names no category and every tab takes it, so each gets every transaction
        // fetched so far, newest first, and lists those of its own category.
        Map<Long, Transaction> all = new TreeMap<>(Comparator.reverseOrder());
        for (TransactionCategoryType categoryType : TransactionCategoryType.values()) {
            for (Transaction transaction : pokerData.getTransactionList(categoryType)) {
                all.put(transaction.getId(), transaction);
            }
        }
        // The map's values are copied into a list in key order, so the listeners get an ordinary
        // list.
        List<Transaction> list = new ArrayList<>(all.values());
        dispatchData(callback -> callback.onTransactions(list, currencyData));
    }
}
