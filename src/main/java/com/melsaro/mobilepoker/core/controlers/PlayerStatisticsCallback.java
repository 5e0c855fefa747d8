/*
 * Listener that PlayerStatisticsController calls with a table's statistics list, the local
 * player's id at that table and the default currency.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerStatistic;

import java.util.List;

/**
 * Receives the player statistics of a table.
 */
public interface PlayerStatisticsCallback extends Callback {

    void onPlayerStatistics(List<PlayerStatistic> playerStatistics, int myPlayerId, CurrencyData currencyData);
}
