/*
 * Read-only rules of the 7-2 side game, one instance per ring table through RingSummariesData.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * A ring table's 7-2 side game: whether it runs, the bonus each player pays to a 7-2 winner (in
 * big blinds) and which wins count.
 */
public class SeventyTwoSideGameSettings {
    private boolean seventyTwoSideGameEnabled;
    /**
     * A double counted in big blinds, so fractions fit. For money, multiply by
     * RingSummariesData.calculateBigBlind; for example, 1.5 with a big blind of 100 gives 150.
     */
    private double bigBlindMultiplier;
    private boolean offsuitOnly;
    /**
     * The two exclude flags are independent fields, and either can be set without the other.
     */
    private boolean excludeShowdownsWins;
    private boolean excludePreFlopWins;

    public boolean isSeventyTwoSideGameEnabled() {
        return seventyTwoSideGameEnabled;
    }

    public double getBigBlindMultiplier() {
        return bigBlindMultiplier;
    }

    public boolean isOffsuitOnly() {
        return offsuitOnly;
    }

    public boolean isExcludeShowdownsWins() {
        return excludeShowdownsWins;
    }

    public boolean isExcludePreFlopWins() {
        return excludePreFlopWins;
    }
}
