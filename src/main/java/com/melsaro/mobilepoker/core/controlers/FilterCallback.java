/*
 * Listener for lobby filters: the table type's Filters, the default currency's table filters, and
 * a flag set when the filters were updated rather than asked for.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;

/**
 * Receives the lobby filters of the shown table type after they changed.
 */
public interface FilterCallback extends Callback {

    void onFilterChanged(Filters filters, TableFiltersData tableFilters, boolean searchTableUpdate);
}
