/*
 * A do-nothing variant of the tile lobby filters controller. It passes a null activity to its
 * parent and overrides each public method the parent declares with an empty body, so no view
 * lookups, listeners or filter requests ever happen.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.controllers;

import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class NullTileLobbyFiltersViewController extends TileLobbyFiltersViewController {

    public NullTileLobbyFiltersViewController() {
        super(null);
    }

    @Override
    public void initViews() {
        // do nothing
    }

    @Override
    public void init(Filters filters) {
        // do nothing
    }

    @Override
    public void updateNumberOfMyTournaments(int numberOfPlayerTournaments, TableType tableType) {
        // do nothing
    }

    @Override
    public void updateFilters(Filters filters, TableType tableType) {
        // do nothing
    }

    @Override
    public LocalUpdateFilterRequest createResetFilterRequest(TableType tableType) {
        // Returns null rather than a request; the parent's listeners that would read it are bound
        // only in updateFilters, which is empty here.
        return null;
    }
}
