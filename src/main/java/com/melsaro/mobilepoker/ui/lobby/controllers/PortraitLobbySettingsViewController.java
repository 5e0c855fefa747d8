package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

/**
 * Portrait lobby side menu: the cash, the money on tables and the loyalty points the member has in
 * the shown currency, as the landscape one shows them.
 */
public class PortraitLobbySettingsViewController extends LobbySettingsViewController {
    private PokerTextView balance;
    private PokerTextView points;
    private PokerTextView moneyOnTable;

    public PortraitLobbySettingsViewController(StockActivity activity) {
        super(activity);
    }

    @Override
    public void init(LobbyDrawerSettings drawerSettings, boolean isRedeemable) {
        super.init(drawerSettings, isRedeemable);
        balance = rootView.findViewById(R.id.navigation_item_available_number);
        points = rootView.findViewById(R.id.navigation_item_points_number);
        moneyOnTable = rootView.findViewById(R.id.navigation_item_on_table_number);
        rootView.findViewById(R.id.loyalty_container).setVisibility(isRedeemable ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.loyalty_divider).setVisibility(isRedeemable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateBalance(List<PlayerBalanceData> playerBalanceData, CurrencyData currencyData, CurrencyData pointsCurrency, boolean isRedeemable) {
        float myMoneyOnTable = 0;
        for (PlayerBalanceData balanceData : playerBalanceData) {
            if (balanceData.getCurrency() == currencyData.getId() && balanceData.getType() == AccountType.CASH.getValue()) {
                balance.setText(currencyData.getUserFriendlyValue(balanceData.getValue()));
            } else if (balanceData.getCurrency() == currencyData.getId() && balanceData.getType() == AccountType.POINTS.getValue() && isRedeemable) {
                points.setText(FormattingUtil.getFormattedValue(balanceData.getValue()));
            } else if (balanceData.getCurrency() == currencyData.getId() && balanceData.getType() == AccountType.CASH_ON_TABLE.getValue()) {
                myMoneyOnTable += (float) Math.abs(balanceData.getValue());
            }
        }
        moneyOnTable.setText(currencyData.getUserFriendlyValue(myMoneyOnTable));
    }
}
