/*
 * Answers both a filter request and a filter update for a table type with the same payload. The
 * two differ only in the searchTableUpdate flag. Both the Filters and the table filter data are
 * read from PokerData when the payload is sent.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Passes the lobby filters of a table type after they were asked for or changed.
 */
public class FilterController extends DefaultController<FilterCallback> {

    private final PokerData pokerData;

    public FilterController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleGetFilters(TableType tableType) {
        // A plain request sends the flag as false.
        dispatchFilters(tableType, false);
    }

    @Override
    protected void handleUpdateFilter(TableType tableType) {
        // An update sends the flag as true, so listeners can tell it from a plain request.
        dispatchFilters(tableType, true);
    }

    private void dispatchFilters(TableType tableType, boolean searchTableUpdate) {
        Filters filters = pokerData.getFilters(tableType);
        // The table filter map is keyed by currency id, so the current default currency's id picks
        // the entry.
        TableFiltersData tableFiltersData = pokerData.getAllTableFilters().get(pokerData.getDefaultCurrency().getId());
        dispatchData(callback -> callback.onFilterChanged(filters, tableFiltersData, searchTableUpdate));
    }
}
