/*
 * Turns the server's per-player statistics into display rows in one pass. create reads each
 * PlayerStatistic and formats the total gain and the gain per hand with the table's CurrencyData.
 * It also flags rows with a non-negative gain and the local player's row. Instances are immutable
 * and are only built through create.
 */
package com.melsaro.mobilepoker.ui.table.chat.playerstatistics;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerStatistic;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the session statistics, ready to show: the player, the hands played, the gain over
 * the session and the gain a hand, formatted in the table's currency.
 */
public class StatsUIData {

    private final String name;
    private final int nbHandsPlayed;
    private final String averageGain;
    private final String gainPerHand;
    private final boolean gainPositive;
    private final boolean me;

    private StatsUIData(String name, int nbHandsPlayed, String averageGain, String gainPerHand, boolean gainPositive,
                        boolean me) {
        this.name = name;
        this.nbHandsPlayed = nbHandsPlayed;
        this.averageGain = averageGain;
        this.gainPerHand = gainPerHand;
        this.gainPositive = gainPositive;
        this.me = me;
    }

    /**
     * One row a player, in the order of the list.
     */
    public static List<StatsUIData> create(List<PlayerStatistic> statistics, CurrencyData currencyData,
                                           int myPlayerId) {
        List<StatsUIData> rows = new ArrayList<>();
        // Missing statistics or missing currency data give an empty list rather than null, so the
        // caller can always show the result.
        if (statistics == null || currencyData == null) {
            return rows;
        }
        for (PlayerStatistic statistic : statistics) {
            // For example, a gain of -500 over 4 hands gives -125.0, and a player with 0 hands
            // gets 0 instead of a division by zero.
            double perHand = statistic.getNbHandsPlayed() > 0
                    ? (double) statistic.getGain() / statistic.getNbHandsPlayed() : 0;
            // A gain of exactly 0 counts as positive. The local player's row is matched by player
            // id, not by name.
            rows.add(new StatsUIData(statistic.getName(), statistic.getNbHandsPlayed(),
                    currencyData.getUserFriendlyValue(statistic.getGain()), currencyData.getUserFriendlyValue(perHand),
                    statistic.getGain() >= 0, statistic.getIdPlayer() == myPlayerId));
        }
        return rows;
    }

    public String getName() {
        return name;
    }

    public int getNbHandsPlayed() {
        return nbHandsPlayed;
    }

    /**
     * The gain over the session.
     */
    public String getAverageGain() {
        return averageGain;
    }

    public String getGainPerHand() {
        return gainPerHand;
    }

    public boolean isGainPositive() {
        return gainPositive;
    }

    public boolean isMe() {
        return me;
    }
}
