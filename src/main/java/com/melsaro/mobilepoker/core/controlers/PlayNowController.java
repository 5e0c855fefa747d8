/*
 * Refreshes the play-now list whenever ring tables arrive or the play-now filters change. Both
 * handlers go through dispatchTables, which takes the tables, filters and default currency from
 * pokerData at that moment. The incoming ring list is therefore not passed on itself.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;

/**
 * Passes the play-now tables with their filters after the tables or the filters changed.
 */
public class PlayNowController extends DefaultController<PlayNowCallback> {

    private final PokerData pokerData;

    public PlayNowController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRingTables(ArrayList<RingSummariesData> ringSummariesData) {
        dispatchTables();
    }

    @Override
    protected void handlePlayNowFiltersUpdate() {
        dispatchTables();
    }

    private void dispatchTables() {
        // The currency is read once before dispatch, while the table list and the filters are
        // fetched inside the lambda each time it runs.
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        dispatchData(callback -> callback.updateTables(pokerData.getTableSummariesDataList(TableType.PLAY_NOW),
                pokerData.getPlayNowFilters(), defaultCurrency));
    }
}
