/*
 * Read-only setup of one tournament within a multi-day event. Three nested enums give the possible
 * level, end rule and bounty mode, and a NextDayTournamentConfiguration names the day it feeds.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * How a tournament takes part in a multi-day event: its level in the event, when its day ends
 * (after a blind level or at a number of players left, the number being blindLevelOrPlayersLeft),
 * its bounty mode and the next day it feeds.
 */
public class MultiDayTournamentsConfiguration {

    /**
     * A tournament's place in the event. TOP_LEVEL is the last day, which feeds no other.
     */
    public enum MultiDayTournamentLevel {
        /**
         * Plain constants whose names, not stored codes, identify each value.
         */
        NOT_SET,
        FLIGHT,
        TOP_LEVEL
    }

    /**
     * What ends a day below the top level.
     */
    public enum MultiDayTournamentEndsOn {
        BLIND_LEVEL,
        PLAYERS_LEFT
    }

    /**
     * The bounty mode of the event: a plain bounty per knocked-out player, or a mystery bounty
     * drawn from a prize table.
     */
    public enum MisteryBountyType {
        BOUNTY,
        MYSTERY_BOUNTY
    }

    private MultiDayTournamentLevel tournamentLevel;
    private MultiDayTournamentEndsOn tournamentEndsOn;
    /**
     * One number with two meanings: it is a blind level when tournamentEndsOn is BLIND_LEVEL and a
     * player count when it is PLAYERS_LEFT.
     */
    private int blindLevelOrPlayersLeft;
    /**
     * This flag is separate from mysteryBountyType, and nothing here makes the type depend on it.
     */
    private boolean enableMysteryBounty;
    private MisteryBountyType mysteryBountyType;
    private NextDayTournamentConfiguration nextDayTournamentConfiguration;

    public MultiDayTournamentLevel getTournamentLevel() {
        return tournamentLevel;
    }

    public MultiDayTournamentEndsOn getTournamentEndsOn() {
        return tournamentEndsOn;
    }

    public int getBlindLevelOrPlayersLeft() {
        return blindLevelOrPlayersLeft;
    }

    public boolean isEnableMysteryBounty() {
        return enableMysteryBounty;
    }

    public MisteryBountyType getMysteryBountyType() {
        return mysteryBountyType;
    }

    public NextDayTournamentConfiguration getNextDayTournamentConfiguration() {
        return nextDayTournamentConfiguration;
    }
}
