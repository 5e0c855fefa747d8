/*
 * Read-only link from one day of a multi-day tournament to the next, as
 * MultiDayTournamentsConfiguration holds it.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * The next day of a multi-day tournament: its tournament, name, start time (ms since the epoch)
 * and the chips each qualifier starts with.
 */
public class NextDayTournamentConfiguration {
    private int nextDayTournamentId;
    private String nextDayTournamentName;
    private long startTime;
    /**
     * A chip count for the next day's starting stack, not an amount in a currency.
     */
    private long startingChips;

    public int getNextDayTournamentId() {
        return nextDayTournamentId;
    }

    public String getNextDayTournamentName() {
        return nextDayTournamentName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStartingChips() {
        return startingChips;
    }
}
