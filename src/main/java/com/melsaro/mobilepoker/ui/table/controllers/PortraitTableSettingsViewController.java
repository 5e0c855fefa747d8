/*
 * Wires the portrait table's navigation controls on top of the shared table settings controller: a
 * close control inside the drawer layout, plus settings and home buttons found in the activity's
 * root view. The settings button opens the drawer as the portrait table settings actor, the close
 * button shuts it, and the home button ends the activity before asking locally for the active
 * table to change. Balance updates are ignored in this orientation.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalChangeActiveTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;

import java.util.List;

public class PortraitTableSettingsViewController extends TableSettingsViewController {

    /**
     * All three listeners are attached once here, so their views must already be present in
     * rootView and activityRootView when the superclass constructor returns.
     */
    public PortraitTableSettingsViewController(StockActivity activity) {
        super(activity);
        initCloseDrawer();
        initSettingsButton();
        initHomeButton();
    }

    @Override
    public void init(final LobbyDrawerSettings lobbyDrawerSettings, final CardSortType cardSortType,
                     boolean shouldShowPoints, boolean isTournament) {
        super.init(lobbyDrawerSettings, cardSortType, shouldShowPoints, isTournament);
    }

    @Override
    public void updateBalance(List<PlayerBalanceData> playerBalances, CurrencyData currencyData) {
        //nothing show it in portrait mode
    }

    private void initCloseDrawer() {
        View closeButton = rootView.findViewById(R.id.navigation_item_close);
        closeButton.setOnClickListener(view -> drawerHandler.closeDrawer());
    }

    private void initSettingsButton() {
        ImageView toggleDrawer = activityRootView.findViewById(R.id.navigation_open_settings);
        toggleDrawer.setOnClickListener(view -> {
            drawerHandler.openDrawer(DrawerActor.TABLE_PORTRAIT_SETTINGS);
        });
    }

    private void initHomeButton() {
        ImageView homeButton = activityRootView.findViewById(R.id.navigation_home_button);
        // The activity is finished first, and the change request then goes out through the local
        // message channel rather than the server one.
        homeButton.setOnClickListener(view -> {
            finishActivity();
            uiMessageSender.sendLocalMessage(LocalChangeActiveTableRequest.create());
        });
    }
}
