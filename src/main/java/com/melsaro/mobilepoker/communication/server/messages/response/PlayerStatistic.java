/*
 * Read-only statistics row with getters only; it has no constructor arguments or setters.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

/**
 * One player's statistics at a table: hands played and gains.
 */
public class PlayerStatistic {

    private int idPlayer;
    private String name;
    /**
     * A count of hands played.
     */
    private int nbHandsPlayed;
    /**
     * Gain as a long amount.
     */
    private long gain;

    public int getIdPlayer() {
        return idPlayer;
    }

    public String getName() {
        return name;
    }

    public int getNbHandsPlayed() {
        return nbHandsPlayed;
    }

    public long getGain() {
        return gain;
    }
}
