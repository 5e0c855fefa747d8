/*
 * Player statistics tab: it shows per-player session statistics for the active table through a
 * PlayerStatisticsViewController. The controller field starts as a
 * NullPlayerStatisticsViewController, whose methods do nothing, and createControllersView replaces
 * it with a controller bound to the view. Statistics reach it in two ways: a full load from the
 * active table when the game service connects, and later updates through the onPlayerStatistics
 * callback.
 */
package com.melsaro.mobilepoker.ui.table.chat.playerstatistics;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerStatistic;
import com.melsaro.mobilepoker.core.controlers.PlayerStatisticsCallback;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

public class PlayerStatisticsFragment extends StockFragment implements PlayerStatisticsCallback {

    PlayerStatisticsViewController playerStatisticsViewController = new NullPlayerStatisticsViewController();

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        final TableData activeTable = pokerData.getActiveTable();
        if (activeTable != null) {
            // Passes the same three values as the callback below: the statistics list, the local
            // player's id and the currency data, all taken from the same table.
            playerStatisticsViewController.updateStatistics(activeTable.getPlayerStatistics(), activeTable.getMyPlayerId(),activeTable.getCurrencyData());
        }
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.fragment_player_statistics;
    }

    @Override
    public void createControllersView(ScreenOrientation orientation, View view) {
        super.createControllersView(orientation, view);
        playerStatisticsViewController = new PlayerStatisticsViewController(getStockActivity(), this, view);
        playerStatisticsViewController.initView();
    }

    @Override
    public void onPlayerStatistics(final List<PlayerStatistic> playerStatisticMessageData, final int myPlayerId, final CurrencyData currencyData) {
        playerStatisticsViewController.updateStatistics(playerStatisticMessageData, myPlayerId,currencyData);
    }
}
