/*
 * Variant of FiltersUIController built with a null activity whose init, updateFiltersType,
 * onDrawerClose, updateCurrency and updateFilters do nothing, so none of these calls looks up
 * views, attaches the adapter or changes stored state.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.Map;

public class NullFiltersUIController extends FiltersUIController {

    public NullFiltersUIController() {
        super(null);
    }

    @Override
    public void init(LobbyFilterSettings lobbyFilterSettings, boolean isPlayNowEnabled, Map<Integer, Filters> filtersMap, TableType type, Map<Integer, TableFiltersData> tableFiltersDataMap) {
        // do nothing
    }

    @Override
    public void updateFiltersType(TableType type) {
        // do nothing
    }

    @Override
    public void onDrawerClose() {
        // do nothing
    }

    @Override
    public void updateCurrency(int currency) {
        // do nothing
    }

    @Override
    public void updateFilters(Map<Integer, TableFiltersData> tableFiltersDataMap, TableType type) {
        // do nothing
    }
}
