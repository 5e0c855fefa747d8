/*
 * A do-nothing variant of the tile lobby menu controller. It gives its parent a null activity and
 * empties both menu methods, so callers can make those calls without any menu views being touched.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;

import java.util.List;

public class NullTileLobbyMenuController extends TileLobbyMenuController {

    public NullTileLobbyMenuController() {
        super(null);
    }

    @Override
    public void initMenu(boolean showCurrencyIcon, boolean showBalanceInsteadOfCurrency, LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage) {
        // do nothing
    }

    @Override
    public void updateMenu(List<CurrencyData> currencies, int currencyId, PlayerBalanceData balance) {
        // do nothing
    }
}
