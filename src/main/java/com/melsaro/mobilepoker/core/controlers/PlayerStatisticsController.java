/*
 * Passes the statistics of one table's players to the callbacks. Unlike most table controllers
 * here, it does not require the table to be active. It only needs the table to be known, because
 * the local player's id is taken from it.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTableStatsData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes a table's player statistics with the local player id and the default currency.
 */
public class PlayerStatisticsController extends DefaultController<PlayerStatisticsCallback> {

    private final PokerData pokerData;

    public PlayerStatisticsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerTableStats(PlayerTableStatsData data) {
        // Statistics of an unknown table are dropped.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) {
            return;
        }
        // The default currency is used, not the table's own currency.
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        dispatchData(callback -> callback.onPlayerStatistics(data.getStatistics(), tableData.getMyPlayerId(), currencyData));
    }
}
