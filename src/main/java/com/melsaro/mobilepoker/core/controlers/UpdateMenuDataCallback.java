/*
 * Implemented by the lobby menu, which gets in one call everything UpdateMenuDataController
 * gathers: the playable currencies, the selected currency id, that currency's table filters, the
 * lobby filters by table type and the member's cash balance.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;

import java.util.List;
import java.util.Map;

/**
 * Receives the currencies, the selected currency, the filters and the balance for the lobby menu.
 */
public interface UpdateMenuDataCallback extends Callback {

    void updateMenuData(List<CurrencyData> currencyDataList, int currencyId, TableFiltersData tableFiltersData, Map<Integer, Filters> filters, PlayerBalanceData balanceData);
}
