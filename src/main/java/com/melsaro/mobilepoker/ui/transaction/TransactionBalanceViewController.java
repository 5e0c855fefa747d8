/*
 * Fills the transaction screen's header with three figures in the default currency: cash balance,
 * money on tables and what remains available. It scans the player's balance entries once, formats
 * each matching value through the currency, and derives the available amount at the end.
 */
package com.melsaro.mobilepoker.ui.transaction;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

class TransactionBalanceViewController extends StockUIController {

    public TransactionBalanceViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public void init(CurrencyData defaultCurrency, List<PlayerBalanceData> playerBalanceDataList) {
        PokerTextView balance = activityRootView.findViewById(R.id.activity_transaction_player_balance);
        PokerTextView moneyInPlay = activityRootView.findViewById(R.id.activity_transaction_money_in_play);
        PokerTextView moneyAvailable = activityRootView.findViewById(R.id.activity_transaction_money_available);

        // Both start at zero, so a missing entry counts as nothing, while its text view keeps
        // whatever it showed before.
        long balanceValue = 0;
        long moneyInPlayValue = 0;
        for (PlayerBalanceData playerBalance : playerBalanceDataList) {
            // Entries in other currencies are skipped. If two entries share the same currency and
            // type, the later one wins.
            if (playerBalance.getCurrency() == defaultCurrency.getId()) {
                if (playerBalance.getType() == AccountType.CASH_ON_TABLE.getValue()) {
                    moneyInPlayValue = playerBalance.getValue();
                    moneyInPlay.setText(defaultCurrency.getUserFriendlyValue(moneyInPlayValue));
                } else if (playerBalance.getType() == AccountType.CASH.getValue()) {
                    balanceValue = playerBalance.getValue();
                    balance.setText(defaultCurrency.getUserFriendlyValue(balanceValue));
                }
            }
        }

        // Available is cash minus on-table money. For example, cash 5000 and 1200 in play give
        // 3800; the result goes negative if the on-table amount is larger.
        moneyAvailable.setText(defaultCurrency.getUserFriendlyValue(balanceValue - moneyInPlayValue));
    }
}
