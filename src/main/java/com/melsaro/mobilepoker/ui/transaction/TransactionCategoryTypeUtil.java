/*
 * Translates between TransactionCategoryType constants and the values around them: a tab id, a
 * server value and a tab title resource. Both lookups search TransactionCategoryType.values() in
 * declaration order, and the first match wins.
 */
package com.melsaro.mobilepoker.ui.transaction;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionCategoryType;

/**
 * Maps transaction categories from their tab id and server value, and names them for display.
 */
class TransactionCategoryTypeUtil {

    private TransactionCategoryTypeUtil() {
    }

    /**
     * The category of a tab id; an unknown id gives BALANCE.
     */
    static TransactionCategoryType getTransactionCategoryType(int id) {
        for (TransactionCategoryType type : TransactionCategoryType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        // An id that belongs to no category falls back to BALANCE, the tab on which
        // TransactionUIData keeps every transaction.
        return TransactionCategoryType.BALANCE;
    }

    /**
     * The tab title of the category with this server value, or the value itself when no category has it.
     */
    static CharSequence getDisplayValue(String serverValue, Context context) {
        for (TransactionCategoryType type : TransactionCategoryType.values()) {
            if (type.getServerValue().equals(serverValue)) {
                return context.getString(getTitleId(type));
            }
        }
        // A server value that no category has is returned unchanged, so the row shows the raw
        // value instead of a title.
        return serverValue;
    }

    private static int getTitleId(TransactionCategoryType type) {
        switch (type) {
            case DEPOSITS:
                return R.string.tab_deposits;
            case WITHDRAWALS:
                return R.string.tab_withdrawals;
            case CASH_GAMES:
                return R.string.tab_cash_games;
            case TOURNAMENTS:
                return R.string.tab_tournaments;
            case CASINO:
                return R.string.tab_casino;
            case EXTRA:
                return R.string.tab_extra;
            case BALANCE:
            // BALANCE, and any category not listed above, gets the balance title.
            default:
                return R.string.tab_balance;
        }
    }
}
