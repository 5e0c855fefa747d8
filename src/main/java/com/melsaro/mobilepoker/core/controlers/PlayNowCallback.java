/*
 * Listener that PlayNowController calls with the play-now tables, the current play-now filters and
 * the default currency whenever the tables or the filters change.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.ArrayList;

/**
 * Receives the tables of the play-now screen with its filters.
 */
public interface PlayNowCallback extends Callback {

    void updateTables(ArrayList<TableSummariesData<?>> tableDatas, PlayNowFilters playNowFilters, CurrencyData defaultCurrency);
}
