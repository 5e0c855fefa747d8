/*
 * Turns server transactions into display rows for one category tab. The amount and balance are
 * formatted through the CurrencyData, and the date and description are kept as given. create is
 * the only way to build a row, because the constructor is private.
 */
package com.melsaro.mobilepoker.ui.transaction;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.Transaction;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionCategoryType;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the transaction history, with its texts ready to show.
 */
class TransactionUIData extends RecyclerData {

    /**
     * The server value of the transaction's category.
     */
    final String type;
    final CharSequence date;
    final CharSequence description;
    final CharSequence amount;
    final CharSequence balance;
    final boolean isPositive;

    private TransactionUIData(int id, String type, CharSequence date, CharSequence description, CharSequence amount, CharSequence balance, boolean isPositive) {
        super(id);
        this.type = type;
        this.date = date;
        this.description = description;
        this.amount = amount;
        this.balance = balance;
        this.isPositive = isPositive;
    }

    /**
     * Rows for the transactions of one tab: all on the balance tab, else those of the tab's
     * category; a transaction without a kind of its own takes the tab's.
     */
    static List<TransactionUIData> create(List<Transaction> transactions, TransactionCategoryType categoryType, CurrencyData currencyData) {
        List<TransactionUIData> list = new ArrayList<>();
        for (int i = 0; i < transactions.size(); i++) {
            Transaction transaction = transactions.get(i);
            // A null type takes the tab's server value, so that transaction always passes the
            // filter below. On the balance tab it takes BALANCE's value.
            String type = transaction.getType() != null ? transaction.getType() : categoryType.getServerValue();
            // The balance tab keeps every transaction, and any other tab keeps only the matching
            // types. For example, on the deposits tab with a deposit, a withdrawal and one
            // transaction without a type, only the withdrawal is skipped.
            if (categoryType != TransactionCategoryType.BALANCE && !type.equals(categoryType.getServerValue())) {
                continue;
            }
            // The id is the row's position among the kept rows. In the example above the two kept
            // rows get ids 0 and 1, not their list indexes 0 and 2.
            list.add(new TransactionUIData(list.size(), type, transaction.getDate(), transaction.getDescription(),
                    currencyData.getUserFriendlyValue(transaction.getAmount()),
                    currencyData.getUserFriendlyValue(transaction.getBalance()),
                    transaction.getAmount() >= 0));
        }
        return list;
    }
}
