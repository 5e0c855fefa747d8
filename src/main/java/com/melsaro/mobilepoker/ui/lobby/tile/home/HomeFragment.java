/*
 * Fills in the greeting and the balance once the game service connects, reading the member name,
 * the default currency and that currency's cash balance from PokerData. The text views are found
 * in createControllersView, which must run before onGameServiceConnected uses them. The play
 * button only switches the hosting activity to the poker tab by its page id.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.home;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyTab;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Home tab of the tile lobby: greets the member, shows the cash balance in the selected currency
 * and leads to the poker tab.
 */
public class HomeFragment extends StockFragment {
    private PokerTextView welcomeTextView;
    private PokerTextView balanceTextView;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View view) {
        super.createControllersView(screenOrientation, view);
        welcomeTextView = view.findViewById(R.id.fragment_home_welcome);
        balanceTextView = view.findViewById(R.id.fragment_home_balance);
        // Switches tabs inside the lobby instead of starting a new screen.
        view.findViewById(R.id.fragment_home_play_poker).setOnClickListener(v -> getStockActivity().setActivePage(TileLobbyTab.POKER.getId()));
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        welcomeTextView.setText(getString(R.string.home_welcome, pokerData.getMemberProfile().getUsername()));
        CurrencyData currency = pokerData.getDefaultCurrency();
        // A null balance means the member has none in that currency, and it shows as zero.
        PlayerBalanceData balance = pokerData.getCashCurrencyBalance(currency.getId());
        balanceTextView.setText(getString(R.string.home_balance, currency.getUserFriendlyValue(balance == null ? 0 : balance.getValue())));
    }
}
