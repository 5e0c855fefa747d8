/*
 * Adds a left navigation panel to the table settings controller. For one currency, the panel shows
 * the player's available cash, loyalty points and money on tables. initViews must run before init
 * or updateBalance, because it finds the panel and its number views in rootView and both later
 * methods read those fields. init runs the base setup first and then shows or hides the loyalty
 * rows, while updateBalance fills the three values from a list of balance entries.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class LandscapeTableSettingsViewController extends TableSettingsViewController {

    private View navViewLeft;
    private PokerTextView balance;
    private PokerTextView points;
    private PokerTextView moneyOnTable;

    public LandscapeTableSettingsViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The number views are looked up inside the left panel rather than in the whole root view.
        navViewLeft = rootView.findViewById(R.id.nav_view_left);
        balance = navViewLeft.findViewById(R.id.navigation_item_available_number);
        points = navViewLeft.findViewById(R.id.navigation_item_points_number);
        moneyOnTable = navViewLeft.findViewById(R.id.navigation_item_on_table_number);
    }

    @Override
    public void init(LobbyDrawerSettings drawerSettings, CardSortType cardSortType, boolean isLoyaltyPointsEnabled, boolean isTournament) {
        super.init(drawerSettings, cardSortType, isLoyaltyPointsEnabled, isTournament);
        initLoyaltyPoints(isLoyaltyPointsEnabled);
    }

    private void initLoyaltyPoints(boolean visible) {
        // GONE is used rather than INVISIBLE, so the hidden divider and container take no layout
        // space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        View loyaltyDivider = navViewLeft.findViewById(R.id.loyalty_divider);
        View loyaltyContainer = navViewLeft.findViewById(R.id.loyalty_container);
        loyaltyContainer.setVisibility(visibility);
        loyaltyDivider.setVisibility(visibility);
    }

    @Override
    public void updateBalance(List<PlayerBalanceData> playerBalanceData, CurrencyData currencyData) {

        float onTableBalance = 0;
        for (PlayerBalanceData data : playerBalanceData) {
            // Entries for another currency id or an unmatched account type are skipped. If no CASH
            // entry matches, the balance text keeps its old value, and if several match, the last
            // one wins.
            if (data.getCurrency() == currencyData.getId() && data.getType() == AccountType.CASH.getValue()) {
                balance.setText(currencyData.getUserFriendlyValue(data.getValue()));
            } else if (data.getCurrency() == currencyData.getId() && data.getType() == AccountType.POINTS.getValue()) {
                points.setText(FormattingUtil.getFormattedValue(data.getValue()));
            } else if (data.getCurrency() == currencyData.getId() && data.getType() == AccountType.CASH_ON_TABLE.getValue()) {
                // Absolute values are summed, so on-table entries of -50 and 30 give 80.
                onTableBalance += Math.abs(data.getValue());
            }
        }

        // The text is set even when nothing matched, and then shows the formatted value of 0.
        moneyOnTable.setText(currencyData.getUserFriendlyValue(onTableBalance));
    }

}
