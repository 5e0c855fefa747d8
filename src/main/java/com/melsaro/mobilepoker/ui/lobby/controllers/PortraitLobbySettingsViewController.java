package com.melsaro.mobilepoker.ui.lobby.controllers;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * Portrait lobby side menu. Of the balances it shows only the cash the member has in the shown
 * currency.
 */
public class PortraitLobbySettingsViewController extends LobbySettingsViewController {
    private PokerTextView balance;

    public PortraitLobbySettingsViewController(StockActivity activity) {
        super(activity);
    }

    @Override
    public void init(LobbyDrawerSettings drawerSettings, boolean isRedeemable) {
        super.init(drawerSettings, isRedeemable);
        balance = rootView.findViewById(R.id.navigation_item_available_number);
    }

    @Override
    public void updateBalance(List<PlayerBalanceData> playerBalanceData, CurrencyData currencyData, CurrencyData pointsCurrency, boolean isRedeemable) {
        for (PlayerBalanceData balanceData : playerBalanceData) {
            if (balanceData.getCurrency() == currencyData.getId() && balanceData.getType() == AccountType.CASH.getValue()) {
                balance.setText(currencyData.getUserFriendlyValue(balanceData.getValue()));
            }
        }
    }
}
