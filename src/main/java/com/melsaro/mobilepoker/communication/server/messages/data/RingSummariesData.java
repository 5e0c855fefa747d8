/*
 * Adds ring-only fields to the shared table summary and turns the inherited blind into raw
 * amounts. calculateBigBlind doubles getBlind, and calculateDefaultBuyIn multiplies the default
 * seat size, counted in big blinds, by that result. The other members are plain reads.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

/**
 * What the lobby lists of a ring table beyond what all tables share: hi-lo, seats and players,
 * the buy-in range in big blinds and the 7-2 side game. The big blind is twice the blind.
 */
public class RingSummariesData extends TableSummariesData<RingSummariesData> {
    private boolean hiLo;
    private int maxPlayers;
    private int playerCount;
    /**
     * All three takeSeat values count big blinds, not money; multiply by calculateBigBlind for a
     * raw amount, as calculateDefaultBuyIn does.
     */
    private long takeSeatMin;
    private long takeSeatDefault;
    private long takeSeatMax;
    /**
     * Null unless set. Its own enabled flag says whether the side game runs at this table.
     */
    private SeventyTwoSideGameSettings seventyTwoSideGameSettings;
    /** The stake level the server gives the table: 1 micro, 2 low, 3 medium, 4 high. */
    private int stake;

    public int getStake() {
        return stake;
    }

    public boolean isHiLo() {
        return hiLo;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    /**
     * The least a player may sit down with, in big blinds.
     */
    public long getTakeSeatMin() {
        return takeSeatMin;
    }

    /**
     * The buy-in offered first, in big blinds.
     */
    public long getTakeSeatDefault() {
        return takeSeatDefault;
    }

    /**
     * The most a player may sit down with, in big blinds.
     */
    public long getTakeSeatMax() {
        return takeSeatMax;
    }

    public SeventyTwoSideGameSettings getSeventyTwoSideGameSettings() {
        return seventyTwoSideGameSettings;
    }

    /**
     * getBlind comes from TableSummariesData. For example, a blind of 50 gives a big blind of 100.
     */
    public long calculateBigBlind() {
        return getBlind() * 2;
    }

    /**
     * The default buy-in as a raw amount: takeSeatDefault big blinds.
     */
    public long calculateDefaultBuyIn() {
        // For example, takeSeatDefault 100 and a blind of 50 give 100 * (50 * 2) = 10000.
        return takeSeatDefault * calculateBigBlind();
    }
}
