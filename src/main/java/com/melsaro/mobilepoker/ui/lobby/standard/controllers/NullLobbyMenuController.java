/*
 * Passes a null activity to LobbyMenuController and overrides each public method it declares to do
 * nothing, so no view is looked up, no popup is built and no message is sent. The parent's private
 * helpers are reached only through those overridden methods or through listeners set in initViews,
 * so none of them run either.
 */
package com.melsaro.mobilepoker.ui.lobby.standard.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class NullLobbyMenuController extends LobbyMenuController {

    public NullLobbyMenuController() {
        super(null);
    }

    @Override
    public void initViews() {
        // do nothing
    }

    @Override
    public void initMenu(boolean isPlayNow, boolean showCurrencyIcon, FeatureBannerHandler featureBannerHandler) {
        // do nothing
    }

    @Override
    public void updateMenu(List<CurrencyData> currencies, int selectedCurrencyId, TableType tableType) {
        // do nothing
    }


    @Override
    public void updateSelectedTab(TableType tableType) {
        // do nothing
    }


    @Override
    public void enablePlayNow(boolean isLobbyFragment) {
        // do nothing
    }

    @Override
    public void onFilterChanged(Filters filters) {
        // do nothing
    }
}
