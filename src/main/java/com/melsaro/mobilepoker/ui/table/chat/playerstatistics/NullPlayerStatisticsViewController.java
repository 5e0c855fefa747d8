/*
 * Placeholder statistics controller that does nothing: it is built with a null activity and
 * ignores updateStatistics and initView, so a fragment can call it before its real view exists.
 */
package com.melsaro.mobilepoker.ui.table.chat.playerstatistics;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerStatistic;

import java.util.List;

public class NullPlayerStatisticsViewController extends PlayerStatisticsViewController {
    public NullPlayerStatisticsViewController() {
        super(null);
    }

    @Override
    public void updateStatistics(final List<PlayerStatistic> playerStatisticMessageData, final int myPlayerId, final CurrencyData currencyData) {
    }

    @Override
    public void initView() {
    }
}
