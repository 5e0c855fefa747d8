/*
 * Groups the PlayerStatistic entries of one table under its id. The list is returned as held, so
 * changes to it also change this object.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.response.PlayerStatistic;

import java.util.ArrayList;

/**
 * The player statistics of a table.
 */
public class PlayerTableStatsData {

    private int tableId;
    private ArrayList<PlayerStatistic> statistics;

    public int getTableId() {
        return tableId;
    }

    public ArrayList<PlayerStatistic> getStatistics() {
        return statistics;
    }
}
