/*
 * Fills the landscape lobby's left navigation drawer with the player's balance figures. init must
 * run before updateBalance, because it looks up the three text views that updateBalance writes to.
 * It also shows or hides the loyalty section based on isRedeemable. updateBalance scans the
 * server's balance entries for the selected currency: cash and points are shown as given, and
 * on-table amounts are summed.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class LandscapeLobbySettingsViewController extends LobbySettingsViewController {
    private PokerTextView balance;
    private PokerTextView points;
    private PokerTextView moneyOnTable;

    public LandscapeLobbySettingsViewController(StockActivity activity) {
        super(activity);
    }

    @Override
    public void init(LobbyDrawerSettings drawerSettings, boolean isRedeemable) {
        super.init(drawerSettings, isRedeemable);

        // rootView is inherited and read only after super.init, so this lookup depends on that
        // call coming first.
        View leftNavigation = rootView.findViewById(R.id.nav_view_left);

        balance = leftNavigation.findViewById(R.id.navigation_item_available_number);
        points = leftNavigation.findViewById(R.id.navigation_item_points_number);
        moneyOnTable = leftNavigation.findViewById(R.id.navigation_item_on_table_number);

        View loyaltyContainer = leftNavigation.findViewById(R.id.loyalty_container);
        // The loyalty container and its divider are toggled by the same flag so that no stray
        // divider is left when points are hidden.
        loyaltyContainer.setVisibility(isRedeemable ? View.VISIBLE : View.GONE);

        View loyaltyContainerDivider = leftNavigation.findViewById(R.id.loyalty_divider);
        loyaltyContainerDivider.setVisibility(isRedeemable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateBalance(
            List<PlayerBalanceData> playerBalanceData,
            CurrencyData currencyData,
            CurrencyData pointsCurrency,
            boolean isRedeemable) {
        float myMoneyOnTable = 0;

        for (PlayerBalanceData balanceData : playerBalanceData) {
            // Entries whose currency id differs from currencyData's are skipped. If several cash
            // entries match, the last one processed sets the text.
            if (balanceData.getCurrency() == currencyData.getId()
                    && balanceData.getType() == AccountType.CASH.getValue()) {
                balance.setText(currencyData.getUserFriendlyValue(balanceData.getValue()));
            } else if (balanceData.getCurrency() == currencyData.getId()
                    && balanceData.getType() == AccountType.POINTS.getValue() && isRedeemable) {
                points.setText(FormattingUtil.getFormattedValue(balanceData.getValue()));
            } else if (balanceData.getCurrency() == currencyData.getId()
                    && balanceData.getType() == AccountType.CASH_ON_TABLE.getValue()) {
                // Absolute values are summed, so entries of -20 and 30 give 50.
                myMoneyOnTable += (float) Math.abs(balanceData.getValue());
            }
        }

        // This is written on every call, showing zero when no on-table entry matched.
        moneyOnTable.setText(currencyData.getUserFriendlyValue(myMoneyOnTable));
    }
}
