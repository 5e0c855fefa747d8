/*
 * Describes one pot paid out at the end of a hand: its table, its index among the pots, its amount
 * and a result for each player who shares it. More than one entry in winnersResult means a split
 * pot.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.util.List;

/**
 * One pot awarded at the end of a hand: its place among the pots and its winners.
 */
public class PotData {

    private int idTable;
    private int indexPot;
    private long amount;
    private List<PlayerHandResultData> winnersResult;

    public int getIdTable() {
        return idTable;
    }

    public int getIndexPot() {
        return indexPot;
    }

    public long getAmount() {
        return amount;
    }

    public List<PlayerHandResultData> getWinnersResult() {
        return winnersResult;
    }
}
